/*
 * Abstract binding for a CardView item with a preview ImageView and a select ImageView. The
 * constructor passes the component, root and field count to ViewDataBinding and stores the three
 * views as public final fields.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivSelect;

  protected ImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView ivPreview, ImageView ivSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.ivPreview = ivPreview;
    this.ivSelect = ivSelect;
  }
}
