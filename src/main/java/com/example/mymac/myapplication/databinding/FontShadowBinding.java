/*
 * Abstract binding for a shadow settings panel made of a restore ImageView and three SeekBars for
 * blur, left-right and up-down shadow. The constructor forwards the binding component, root and
 * field count to ViewDataBinding and keeps these four views as public final fields, which
 * FontShadowBindingImpl fills from its mapped view array.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FontShadowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRestore;

  @NonNull
  public final SeekBar sbBlurShadow;

  @NonNull
  public final SeekBar sbLeftRightShadow;

  @NonNull
  public final SeekBar sbUpDownShadow;

  protected FontShadowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRestore, LinearLayout llFontShadow, SeekBar sbBlurShadow,
      SeekBar sbLeftRightShadow, SeekBar sbUpDownShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRestore = ivRestore;
    this.sbBlurShadow = sbBlurShadow;
    this.sbLeftRightShadow = sbLeftRightShadow;
    this.sbUpDownShadow = sbUpDownShadow;
  }
}
