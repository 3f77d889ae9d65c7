/*
 * Abstract binding for a screen with an install CardView and an included toolbar binding. The
 * constructor forwards the component, root and field count to ViewDataBinding and keeps both as
 * public final fields.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class InstallCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvInstall;

  @NonNull
  public final ToolbarTitleBinding toolbarInstall;

  protected InstallCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvInstall, ToolbarTitleBinding toolbarInstall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvInstall = cvInstall;
    this.toolbarInstall = toolbarInstall;
  }
}
