/*
 * Abstract binding for a card item with a quote picture ImageView, a category TextView, a Button,
 * a FrameLayout container and a LinearLayout. The constructor forwards the component, root and
 * field count to ViewDataBinding and stores all six view arguments in public final fields.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final Button fontSourceText;

  @NonNull
  public final ImageView ivQuotePicture;

  @NonNull
  public final FrameLayout laycontainer;

  @NonNull
  public final LinearLayout linearLayoutRoot;

  @NonNull
  public final TextView txtCategoryQuote;

  protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvGridItem, Button fontProperties, ImageView ivQuotePicture, FrameLayout laycontainer,
      LinearLayout linearLayoutRoot, TextView txtCategoryQuote) {
    super(_bindingComponent, _root, _localFieldCount);
    // Parameter and field names differ here: cvGridItem is stored as cardView, and fontProperties
    // as fontSourceText.
    this.cardView = cvGridItem;
    this.fontSourceText = fontProperties;
    this.ivQuotePicture = ivQuotePicture;
    this.laycontainer = laycontainer;
    this.linearLayoutRoot = linearLayoutRoot;
    this.txtCategoryQuote = txtCategoryQuote;
  }
}
