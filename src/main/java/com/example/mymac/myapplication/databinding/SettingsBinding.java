/*
 * Holds the views of a settings layout as public final fields, each set once by the constructor.
 * They are option rows, two switches, a title text and an included toolbar binding.
 */
package com.example.mymac.myapplication.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding extends ViewDataBinding {
    public final LinearLayout llFirstOption;

    public final LinearLayout llSecondOption;

    public final LinearLayout llFifthOption;

    public final LinearLayout llFourthOption;

    public final LinearLayout llThirdOption;

    public final SwitchCompat switchFirst;

    public final SwitchCompat switchSecond;

    /**
     * This is a nested binding rather than a view, so the toolbar's own views are reached through
     * it.
     */
    public final ToolbarBinding toolbarMain;

    public final TextView tvTitle;

    /**
     * Arguments are positional and in a different order from the fields; for example,
     * llFifthOption, llFourthOption and llThirdOption arrive in that order. A subclass must follow
     * this list exactly.
     */
    protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llFirstOption, LinearLayout llSecondOption, LinearLayout llExtraOption,
        LinearLayout llFifthOption, LinearLayout llFourthOption, LinearLayout llThirdOption,
        LinearLayout llExtraOption2, SwitchCompat switchFirst, SwitchCompat switchSecond,
        ToolbarBinding toolbarMain, TextView tvTitle, TextView tvFifthOptionHeading,
        TextView tvFifthOptionSubHeading, TextView tvFirstOption, TextView tvSecondOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFirstOption = llFirstOption;
    this.llSecondOption = llSecondOption;
    this.llFifthOption = llFifthOption;
    this.llFourthOption = llFourthOption;
    this.llThirdOption = llThirdOption;
    this.switchFirst = switchFirst;
    this.switchSecond = switchSecond;
    this.toolbarMain = toolbarMain;
    this.tvTitle = tvTitle;
  }
}
