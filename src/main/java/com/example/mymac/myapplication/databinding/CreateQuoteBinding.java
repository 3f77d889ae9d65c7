/*
 * Binds the quote editor layout, which also includes a toolbar layout that gets its own child
 * binding. mapBindings fills a 37-slot array: slot 0 is the root RelativeLayout, slot 1 is the
 * binding inflated for the included toolbar_create_quote layout, and slots 2 to 36 hold the views
 * found by id. The private constructor casts the slots into the base constructor's order, then
 * links the toolbar binding as contained. From then on, invalidating, checking and executing this
 * binding each pass on to the toolbar too. executeBindings sets nothing on this layout's own
 * views, so its flag only records a pending pass.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mymac.myapplication.utils.DividerView;
import com.example.mymac.myapplication.utils.OpacityTextView;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class CreateQuoteBinding extends ThemeSettingsBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  private static final SparseIntArray viewIdMap;
  private long mDirtyFlags;
  private final RelativeLayout rootLayout;
  static {
    // The included-layouts table is sized to the full 37 slots. The setIncludes call says the
    // include inside slot 0 (the root) with tag toolbar_create_quote goes into slot 1 and is
    // inflated from R.layout.toolbar_create_quote.
    includedLayouts = new ViewDataBinding.IncludedLayouts(37);
    includedLayouts.setIncludes(0, new String[] {"toolbar_create_quote"},
    new int[] {1},
    new int[] {R.layout.toolbar_create_quote});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.touchable_frame_create_quote, 2);
    viewIdMap.put(R.id.frame_create_quote, 3);
    viewIdMap.put(R.id.iv_create_quote, 4);
    viewIdMap.put(R.id.quote_tint_view, 5);
    viewIdMap.put(R.id.line_horz, 6);
    viewIdMap.put(R.id.line_vertical, 7);
    viewIdMap.put(R.id.ll_add_water_mark, 8);
    viewIdMap.put(R.id.tv_add_water_mark, 9);
    viewIdMap.put(R.id.ll_quote_frame, 10);
    viewIdMap.put(R.id.tv_create_quote_text, 11);
    viewIdMap.put(R.id.tv_create_quote_by, 12);
    viewIdMap.put(R.id.cvWatermark, 13);
    viewIdMap.put(R.id.tv_water_mark, 14);
    viewIdMap.put(R.id.llFakeWatermark, 15);
    viewIdMap.put(R.id.ivRemoveWMClose, 16);
    viewIdMap.put(R.id.ll_loading, 17);
    viewIdMap.put(R.id.rv_sample_images, 18);
    viewIdMap.put(R.id.ll_edit_quote, 19);
    viewIdMap.put(R.id.iv_edit_quote, 20);
    viewIdMap.put(R.id.ll_gallery_image, 21);
    viewIdMap.put(R.id.iv_gallery_image, 22);
    viewIdMap.put(R.id.ll_font_adjust_quote, 23);
    viewIdMap.put(R.id.iv_font_adjust_quote, 24);
    viewIdMap.put(R.id.ll_text_colors, 25);
    viewIdMap.put(R.id.iv_text_colors_button, 26);
    viewIdMap.put(R.id.ll_quote_shadow, 27);
    viewIdMap.put(R.id.ll_quote_tint, 28);
    viewIdMap.put(R.id.rl_add_wm_options, 29);
    viewIdMap.put(R.id.ll_edit_wm, 30);
    viewIdMap.put(R.id.iv_edit_wm, 31);
    viewIdMap.put(R.id.ll_wm_size, 32);
    viewIdMap.put(R.id.ll_wm_colors, 33);
    viewIdMap.put(R.id.iv_wm_color, 34);
    viewIdMap.put(R.id.ll_wm_shadow, 35);
    viewIdMap.put(R.id.ll_wm_opacity, 36);
  }

  public CreateQuoteBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, includedLayouts, viewIdMap));
  }
  private CreateQuoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 declares one local field, and the low bit is left to it, which is why the all-dirty
    // value below is 0x2 rather than 0x1. Arguments follow the base constructor's parameter order,
    // not slot order. For example, slot 13 (cvWatermark) comes first as the ConstraintLayout, and
    // the toolbar binding from slot 1 is passed near the end.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[13]
        , (RelativeLayout) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[20]
        , (ImageView) bindings[31]
        , (ImageView) bindings[24]
        , (ImageView) bindings[22]
        , (AppCompatImageView) bindings[16]
        , (ImageView) bindings[26]
        , (ImageView) bindings[34]
        , (DividerView) bindings[6]
        , (DividerView) bindings[7]
        , (RelativeLayout) bindings[8]
        , (LinearLayout) bindings[19]
        , (LinearLayout) bindings[30]
        , (LinearLayout) bindings[15]
        , (LinearLayout) bindings[23]
        , (LinearLayout) bindings[21]
        , (RelativeLayout) bindings[17]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[27]
        , (LinearLayout) bindings[28]
        , (LinearLayout) bindings[25]
        , (LinearLayout) bindings[33]
        , (LinearLayout) bindings[36]
        , (LinearLayout) bindings[35]
        , (LinearLayout) bindings[32]
        , (View) bindings[5]
        , (RelativeLayout) bindings[29]
        , (RecyclerView) bindings[18]
        , (ShareToolbarBindingBase) bindings[1]
        , (FrameLayout) bindings[2]
        , (OpacityTextView) bindings[9]
        , (OpacityTextView) bindings[12]
        , (OpacityTextView) bindings[11]
        , (TextView) bindings[14]
        );
    this.mDirtyFlags = -1;
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Must run after the base constructor has stored toolbarCustom. It makes this binding the
    // toolbar binding's container, so the toolbar's rebinds are driven through this binding.
    setContainedBinding(toolbarCustom);
    setRootTag(root);
     invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Invalidates the toolbar binding as well, so a full refresh of this screen also refreshes the
    // included toolbar.
    toolbarCustom.invalidateAll();
     requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Reports pending work when only the toolbar has something left to bind, even if this
    // binding's own flag is clear.
    if (toolbarCustom.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs the toolbar binding's pending work inside this pass. Without it the included toolbar
    // would not be bound when the screen is.
    ViewDataBinding.executeBindingsOn(toolbarCustom);
  }
}
