/*
 * Abstract binding for a progress card with a CardView, two LinearLayout rows, a ProgressBar, a
 * RelativeLayout and two TextViews. The constructor forwards the component, root and field count
 * to ViewDataBinding. It stores the card, the two rows and the RelativeLayout as public final
 * fields.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final RelativeLayout relativeRoot;

  protected ProgressCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, LinearLayout layoutFirst, LinearLayout layoutSecond,
      ProgressBar pbDownloading, RelativeLayout relativeRoot, TextView textFirst,
      TextView textSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.relativeRoot = relativeRoot;
  }
}
