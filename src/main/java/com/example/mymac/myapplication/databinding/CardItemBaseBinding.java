/*
 * Abstract data-binding base that holds final references to a card container, an image and a label
 * text view, which a concrete binding supplies once the layout has been inflated and mapped.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView labelText;

  protected CardItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView imageView, TextView labelText) {
    // ViewDataBinding has to be set up first, because it records the root view and how many
    // observed fields this binding reserves.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageView = imageView;
    this.labelText = labelText;
  }
}
