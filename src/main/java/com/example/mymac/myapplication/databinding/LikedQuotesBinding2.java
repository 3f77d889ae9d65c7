/*
 * Concrete binding for the liked-quotes layout, whose root LinearLayout includes a toolbar layout
 * that has its own binding. The static IncludedLayouts has mapBindings put that include's
 * ToolbarBinding in slot 1, and viewIdMap places twelve other views in slots 2 to 13.
 * executeBindings, hasPendingBindings and invalidateAll each act on this binding's flag and then
 * on the toolbar binding, which keeps the two in step. The constructor registers the toolbar
 * binding as a contained child.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public class LikedQuotesBinding2 extends ActivityLikedQuotesBinding {


  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewIdMap;

  static {
    // setIncludes(0, ...) says the include tagged toolbar_main sits under the view in slot 0, the
    // root, and fills slot 1 using the toolbar_main layout id. The 14 matches the array size.
    includes =new ViewDataBinding.IncludedLayouts(14);
    includes.setIncludes(0, new String[]{"toolbar_main"}, new int[]{1}, new int[]{dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.layout.toolbar_main});
    // Slots start at 2 because slot 1 is taken by the included toolbar.
    viewIdMap =new SparseIntArray();	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.rv_liked_quote_list, 2)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.pb_loading, 3)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.ll_no_favourites_item, 4)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.cv_back_to_home, 5)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.fab, 6)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.pb_load_more, 7)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.layout_try_again, 8)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.tv_connection_prob, 9)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.cv_try_again, 10)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.adZone, 11)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.banner_container, 12)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.adView, 13)
        ;}

  // views

  private final LinearLayout rootLayout;

  private long dirtyFlags =-1L

      ;
  public LikedQuotesBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 14 is the highest slot, 13 for adView, plus one.
    this (bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIdMap));

  }
  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
    // The toolbar runs after this binding's own work, so its pending changes are flushed in the
    // same pass.
    executeBindingsOn(toolbarMain);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Work counts as pending while the include still has unexecuted bindings, even when this
    // binding's own flag is clear.
    if (toolbarMain.hasPendingBindings()) {
      return true;
    }
    return false;
  }


  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero flag makes hasPendingBindings true until executeBindings clears it.
      dirtyFlags = 2;
    }
    // The toolbar is invalidated as well, so the scheduled pass, which forwards to it, rebuilds
    // the include.
    toolbarMain.invalidateAll();
    requestRebind();
   }

  private LikedQuotesBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount 1 reserves one observed-field slot in the base. The ToolbarBinding comes
    // from slot 1 and the TextView from slot 9, both cast to match the base signature.
    super(bindingComponent, root, 1, (com.google.android.gms.ads.AdView) bindings[13],(android.widget.LinearLayout) bindings[11],(android.widget.LinearLayout) bindings[12],(androidx.cardview.widget.CardView) bindings[5],(androidx.cardview.widget.CardView) bindings[10],(com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6],(android.widget.LinearLayout) bindings[8],(android.widget.LinearLayout) bindings[4],(android.widget.ProgressBar) bindings[7],(android.widget.ProgressBar) bindings[3],(androidx.recyclerview.widget.RecyclerView) bindings[2],(ToolbarBinding) bindings[1]
        ,(android.widget.TextView) bindings[9]
        );
    this.rootLayout=(android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

    // Comes after super(), which receives the ToolbarBinding from slot 1. Registering it here
    // makes the toolbar a child of this binding.
    setContainedBinding(toolbarMain);
    setRootTag(root);
    invalidateAll();

  }
}
