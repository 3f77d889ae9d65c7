/*
 * Concrete binding for the navigation drawer layout, whose root DrawerLayout includes an app bar
 * layout with its own HomeBinding. mapBindings fills a 16-slot array: slot 0 is the root, slot 1
 * the included binding through IncludedLayouts, and slots 2 to 15 the rows, images and version
 * text from viewIdMap. The private constructor casts each slot into MainDrawerBaseBinding,
 * registers the app bar binding as a child and attaches itself to the root. Every rebind, pending
 * check and invalidation covers this binding's flag and then the child's.
 */
package com.example.mymac.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class MainDrawerBinding extends MainDrawerBaseBinding  {


  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewIdMap;

  static {
    // The app_bar_home include under the root (slot 0) becomes slot 1 and is bound with that
    // layout id. The 16 matches the array size.
    includes =new ViewDataBinding.IncludedLayouts(16);
    includes.setIncludes(0, new String[]{"app_bar_home"}, new int[]{1}, new int[]{dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.layout.app_bar_home});
    viewIdMap =new SparseIntArray();	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.layout_nav_main, 2)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.ll_create_quotes, 3)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.ll_created_quotes, 4)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.iv_created_quote_dash, 5)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.ll_downloaded_quote, 6)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.iv_downloaded_quote_dash, 7)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.ll_favourites_quote, 8)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.iv_favourites_quote_dash, 9)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.ll_like_fb, 10)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.iv_like_fb_dash, 11)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.ll_like_insta, 12)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.iv_like_insta_dash, 13)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.ll_settings, 14)
        ;	viewIdMap.put(dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R.id.tvAppVersion, 15)
        ;}

  private long dirtyFlags =-1L
      ;
  public MainDrawerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 16 is the highest slot, 15 for tvAppVersion, plus one.
    this (bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewIdMap));

  }
  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
    // Forwarding means one executePendingBindings on the drawer also flushes the app bar's
    // bindings.
    executeBindingsOn(appBarHome);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // A pending change in the app bar counts as pending for the drawer, even when the drawer's own
    // flag is 0.
    if (appBarHome.hasPendingBindings()) {
      return true;
    }
    return false;
  }


  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 2 is nonzero, so hasPendingBindings stays true until executeBindings resets the flag to 0.
      dirtyFlags = 2;
    }
    // The app bar is invalidated before requestRebind, so the scheduled pass also rebuilds the
    // included layout.
    appBarHome.invalidateAll();
    requestRebind();
  }

  private MainDrawerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base order: the HomeBinding from slot 1, the root DrawerLayout from
    // slot 0, ImageViews from slots 5, 7, 9, 11 and 13, LinearLayouts from slots 2, 3, 4, 6, 8,
    // 10, 12 and 14, and the TextView from slot 15.
    super(bindingComponent, root, 1, (HomeBinding) bindings[1],(androidx.drawerlayout.widget.DrawerLayout) bindings[0],(android.widget.ImageView) bindings[5],(android.widget.ImageView) bindings[7],(android.widget.ImageView) bindings[9],(android.widget.ImageView) bindings[11],(android.widget.ImageView) bindings[13],(android.widget.LinearLayout) bindings[2],(android.widget.LinearLayout) bindings[3],(android.widget.LinearLayout) bindings[4],(android.widget.LinearLayout) bindings[6],(android.widget.LinearLayout) bindings[8],(android.widget.LinearLayout) bindings[10],(android.widget.LinearLayout) bindings[12],(android.widget.LinearLayout) bindings[14],(android.widget.TextView) bindings[15]
    );
    // appBarHome is set by the base constructor, so this call has to follow super().
    setContainedBinding(appBarHome);
    this.drawerLayout.setTag(null);

    setRootTag(root);
    invalidateAll();

  }
}
