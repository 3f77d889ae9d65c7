/*
 * Binds a settings screen whose content layout includes a toolbar layout with its own child
 * binding. mapBindings fills a 17-slot array: slot 0 is the root RelativeLayout, slot 1 the
 * content LinearLayout, slot 2 the binding inflated for toolbar_main, and slots 3 to 16 the rows,
 * switches and labels found by id. The private constructor keeps the two tagged layouts itself and
 * links the toolbar binding as contained. Each dirty-flag method then also forwards to the
 * toolbar.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class SettingsBinding2 extends SettingsBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  private static final SparseIntArray viewIdMap;
  private long mDirtyFlags;
  private final LinearLayout contentLayout;
  private final RelativeLayout rootLayout;
  static {
    // Index 1 in setIncludes means the include sits inside the content layout in slot 1, not the
    // root. Its binding goes into slot 2.
    includedLayouts = new ViewDataBinding.IncludedLayouts(17);
    includedLayouts.setIncludes(1, new String[] {"toolbar_main"},
    new int[] {2},
    new int[] {R.layout.toolbar_main});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.ll_sounds, 3);
    viewIdMap.put(R.id.tv_sounds, 4);
    viewIdMap.put(R.id.switch_sounds, 5);
    viewIdMap.put(R.id.ll_notification, 6);
    viewIdMap.put(R.id.switch_notification, 7);
    viewIdMap.put(R.id.ll_faq, 8);
    viewIdMap.put(R.id.tv_faq, 9);
    viewIdMap.put(R.id.ll_contact_us, 10);
    viewIdMap.put(R.id.tv_contact_us, 11);
    viewIdMap.put(R.id.ll_privacy_policy, 12);
    viewIdMap.put(R.id.tv_privacy_policy, 13);
    viewIdMap.put(R.id.ll_share_app, 14);
    viewIdMap.put(R.id.ll_rate_app, 15);
    viewIdMap.put(R.id.tvAppVersion, 16);
  }

  public SettingsBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap));
  }
  private SettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 declares one local field, and the low bit is left to it, so the all-dirty value below
    // is 0x2.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[15]
        , (LinearLayout) bindings[14]
        , (LinearLayout) bindings[3]
        , (SwitchCompat) bindings[7]
        , (SwitchCompat) bindings[5]
        , (ToolbarBinding) bindings[2]
        , (TextView) bindings[16]
        , (TextView) bindings[11]
        , (TextView) bindings[9]
        , (TextView) bindings[13]
        , (TextView) bindings[4]
        );
    this.mDirtyFlags = -1;
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Slot 1 has no entry in the id map and is found through its layout tag. That tag is cleared
    // here once the view is kept.
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    // Makes this binding the container of the toolbar binding stored by the base constructor, so
    // the toolbar's rebinds go through this binding.
    setContainedBinding(toolbarMain);
    setRootTag(root);
     invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Refreshing this screen also invalidates the included toolbar binding.
    toolbarMain.invalidateAll();
     requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Reports pending work when only the toolbar has some left, even if this binding's own flag is
    // clear.
    if (toolbarMain.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs the toolbar's pending bindings within this pass, matching hasPendingBindings, which
    // also reports the toolbar's work.
    ViewDataBinding.executeBindingsOn(toolbarMain);
  }
}
