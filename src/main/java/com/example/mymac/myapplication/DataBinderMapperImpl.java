/*
 * Turns an inflated layout's root view into the matching binding object, and turns a root tag
 * string back into a layout resource id. A static SparseIntArray, filled once at class load, maps
 * each handled R.layout id to an internal number from 1 to 85. getDataBinder reads that number,
 * requires a tag on the view, and routes numbers 1–50 to getFirstRangeBinding and 51–85 to
 * getSecondRangeBinding. Each of those switches checks that the tag equals the exact string
 * expected for its layout before constructing the binding, and throws otherwise. getLayoutId goes
 * the other way by reflecting on R.layout and then consulting the same table, and
 * collectDependencies adds the base adapters mapper alongside this one.
 */
package com.example.mymac.myapplication;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.mymac.myapplication.databinding.AdDialogBinding;
import com.example.mymac.myapplication.databinding.AlertDialogBindingImpl;
import com.example.mymac.myapplication.databinding.AppBarToolbarBinding;
import com.example.mymac.myapplication.databinding.BackPressDialogBinding;
import com.example.mymac.myapplication.databinding.CategoryItemBinding2;
import com.example.mymac.myapplication.databinding.CategoryItemBindingImpl;
import com.example.mymac.myapplication.databinding.CloseDialogBinding;
import com.example.mymac.myapplication.databinding.ColorItemBinding;
import com.example.mymac.myapplication.databinding.ColorPickerBinding2;
import com.example.mymac.myapplication.databinding.ColorPickerBinding3;
import com.example.mymac.myapplication.databinding.ColorPickerDialogBindingImpl;
import com.example.mymac.myapplication.databinding.ColorPickerPanelBindingImpl;
import com.example.mymac.myapplication.databinding.ColorPickerTabsBindingImpl;
import com.example.mymac.myapplication.databinding.ContactFormBinding;
import com.example.mymac.myapplication.databinding.CreateQuoteBinding;
import com.example.mymac.myapplication.databinding.CreatedQuotesBindingImpl;
import com.example.mymac.myapplication.databinding.CropBinding;
import com.example.mymac.myapplication.databinding.CropDialogBindingImpl;
import com.example.mymac.myapplication.databinding.CustomTabBinding2;
import com.example.mymac.myapplication.databinding.CustomTabViewBinding;
import com.example.mymac.myapplication.databinding.DialogBackBinding;
import com.example.mymac.myapplication.databinding.DownloadVideoBinding;
import com.example.mymac.myapplication.databinding.DownloadedQuotesBinding2;
import com.example.mymac.myapplication.databinding.DownloadedQuotesBindingImpl;
import com.example.mymac.myapplication.databinding.ExitDialogBinding;
import com.example.mymac.myapplication.databinding.FaqActivityBinding;
import com.example.mymac.myapplication.databinding.FaqItemBindingImpl;
import com.example.mymac.myapplication.databinding.FontAdjustBinding;
import com.example.mymac.myapplication.databinding.FontShadowBindingImpl;
import com.example.mymac.myapplication.databinding.FontStyleBindingImpl;
import com.example.mymac.myapplication.databinding.FontStyleDialogBinding;
import com.example.mymac.myapplication.databinding.FontTypeBinding;
import com.example.mymac.myapplication.databinding.FontTypeItemBinding;
import com.example.mymac.myapplication.databinding.FontTypeItemBinding2;
import com.example.mymac.myapplication.databinding.GradientPickerBinding;
import com.example.mymac.myapplication.databinding.HomePagerBindingImpl;
import com.example.mymac.myapplication.databinding.ImageGridBinding;
import com.example.mymac.myapplication.databinding.ImageListBinding;
import com.example.mymac.myapplication.databinding.ImageShowBinding;
import com.example.mymac.myapplication.databinding.InAppPremiumBinding2;
import com.example.mymac.myapplication.databinding.InAppPremiumBindingImpl;
import com.example.mymac.myapplication.databinding.InAppPremiumDialogBinding;
import com.example.mymac.myapplication.databinding.InAppPremiumDialogBindingImpl;
import com.example.mymac.myapplication.databinding.InstallCardBindingImpl;
import com.example.mymac.myapplication.databinding.LetterSpacingBinding;
import com.example.mymac.myapplication.databinding.LetterSpacingBindingImpl;
import com.example.mymac.myapplication.databinding.LikedQuotesBinding2;
import com.example.mymac.myapplication.databinding.LikedQuotesBindingImpl;
import com.example.mymac.myapplication.databinding.MainActivityBindingImpl;
import com.example.mymac.myapplication.databinding.MainActivityBindingImpl2;
import com.example.mymac.myapplication.databinding.MainDrawerBinding;
import com.example.mymac.myapplication.databinding.MainQuotesBinding;
import com.example.mymac.myapplication.databinding.NativeAdBinding2;
import com.example.mymac.myapplication.databinding.NativeAdBindingImpl;
import com.example.mymac.myapplication.databinding.NativeAdItemBinding2;
import com.example.mymac.myapplication.databinding.NativeAdLayoutBinding;
import com.example.mymac.myapplication.databinding.NoInternetBinding;
import com.example.mymac.myapplication.databinding.OtherQuotesBinding;
import com.example.mymac.myapplication.databinding.PremiumActivityBinding;
import com.example.mymac.myapplication.databinding.PremiumAdBindingImpl;
import com.example.mymac.myapplication.databinding.PremiumCategoryBinding;
import com.example.mymac.myapplication.databinding.PremiumListBinding;
import com.example.mymac.myapplication.databinding.PremiumToolbarBinding;
import com.example.mymac.myapplication.databinding.PremiumUpgradeDialogBinding;
import com.example.mymac.myapplication.databinding.QuoteEditorBinding;
import com.example.mymac.myapplication.databinding.QuoteTintDialogBinding;
import com.example.mymac.myapplication.databinding.QuotesListItemBinding;
import com.example.mymac.myapplication.databinding.RemoveWatermarkBinding;
import com.example.mymac.myapplication.databinding.RestorePurchaseBinding;
import com.example.mymac.myapplication.databinding.SampleQuotesBinding;
import com.example.mymac.myapplication.databinding.SampleQuotesToolbarBinding;
import com.example.mymac.myapplication.databinding.SaveQuoteDialogBinding;
import com.example.mymac.myapplication.databinding.SavedImageBinding;
import com.example.mymac.myapplication.databinding.SettingsBinding2;
import com.example.mymac.myapplication.databinding.ShadowSettingsBinding;
import com.example.mymac.myapplication.databinding.ShareToolbarBinding;
import com.example.mymac.myapplication.databinding.SimpleTextBinding;
import com.example.mymac.myapplication.databinding.StarredQuotesBindingImpl;
import com.example.mymac.myapplication.databinding.SuccessDialogBinding;
import com.example.mymac.myapplication.databinding.ToolbarBindingImpl;
import com.example.mymac.myapplication.databinding.UsedImagesBinding;
import com.example.mymac.myapplication.databinding.VideoListBinding;
import com.example.mymac.myapplication.databinding.ViewPagerTabsBinding;
import com.example.mymac.myapplication.databinding.WatermarkDialogBindingImpl;
import com.example.mymac.myapplication.databinding.WatermarkTextChangeBinding;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclass of the androidx DataBinderMapper whose overrides answer layout-id, tag and BR-id
 * lookups for this app's layouts. It keeps no instance state, so every instance answers the same
 * way, and all lookups go through the shared static table below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and the callers read 0 as "not handled". The numbers run without gaps in the
   * alphabetical order of the layout names. That order decides which of the two range methods owns
   * each layout.
   */
  private static final int LAYOUT_ACTIVITYAPPSTATUS = 1;

  private static final int LAYOUT_ACTIVITYCONTACTUS = 2;

  private static final int LAYOUT_ACTIVITYCREATEQUOTE = 3;

  private static final int LAYOUT_ACTIVITYCREATEDQUOTE = 4;

  private static final int LAYOUT_ACTIVITYDOWNLOADEDQUOTES = 5;

  private static final int LAYOUT_ACTIVITYEDITQUOTETEXT = 6;

  private static final int LAYOUT_ACTIVITYFAQ = 7;

  private static final int LAYOUT_ACTIVITYLIKEDQUOTES = 8;

  /**
   * activity_main is number 9, and getDataBinder computes (9 - 1) / 50 = 0 for it, so its case
   * lives in getFirstRangeBinding.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 9;

  private static final int LAYOUT_ACTIVITYPREMIUMCATEGORY = 10;

  private static final int LAYOUT_ACTIVITYPREMIUMFEATURES = 11;

  private static final int LAYOUT_ACTIVITYQUOTESDETAILS = 12;

  private static final int LAYOUT_ACTIVITYQUOTESLIST = 13;

  private static final int LAYOUT_ACTIVITYRECENTQUOTES = 14;

  private static final int LAYOUT_ACTIVITYSAMPLEQUOTES = 15;

  private static final int LAYOUT_ACTIVITYSETTINGS = 16;

  private static final int LAYOUT_APPBARHOME = 17;

  private static final int LAYOUT_CONTENTHOME = 18;

  private static final int LAYOUT_CUSTOMTABTEXTVIEW = 19;

  private static final int LAYOUT_CUSTOMTABVIEW = 20;

  private static final int LAYOUT_CUSTOMTABVIEWFONTSTYLE = 21;

  private static final int LAYOUT_DIALOGCROPBACKGROUND = 22;

  private static final int LAYOUT_DIALOGCROPPREMIUMIMAGE = 23;

  private static final int LAYOUT_DIALOGDELETEFILE = 24;

  private static final int LAYOUT_DIALOGDOWNLOADFILE = 25;

  private static final int LAYOUT_DIALOGEDITWATERMARK = 26;

  private static final int LAYOUT_DIALOGINAPPCOMBO = 27;

  private static final int LAYOUT_DIALOGINAPPPREMIUMIMAGES = 28;

  private static final int LAYOUT_DIALOGINAPPPREMIUMTRIAL = 29;

  private static final int LAYOUT_DIALOGINAPPREMOVEADS = 30;

  private static final int LAYOUT_DIALOGINAPPREMOVEWATERMARK = 31;

  private static final int LAYOUT_DIALOGINAPPRESTORE = 32;

  private static final int LAYOUT_DIALOGLAYOUTBACKPRESSCQ = 33;

  private static final int LAYOUT_DIALOGLAYOUTBACKWATERMARK = 34;

  private static final int LAYOUT_DIALOGLAYOUTCOLORPICKER = 35;

  private static final int LAYOUT_DIALOGLAYOUTEXITAPP = 36;

  private static final int LAYOUT_DIALOGLAYOUTFONTSHADOW = 37;

  private static final int LAYOUT_DIALOGLAYOUTIMAGEPICK = 38;

  private static final int LAYOUT_DIALOGLAYOUTQUOTETINT = 39;

  private static final int LAYOUT_DIALOGLAYOUTTEXTCOLORPICKER = 40;

  private static final int LAYOUT_DIALOGLAYOUTVIEWFULLIMAGE = 41;

  private static final int LAYOUT_DIALOGLAYOUTWMCOLOR = 42;

  private static final int LAYOUT_DIALOGLAYOUTWMOPACITY = 43;

  private static final int LAYOUT_DIALOGLAYOUTWMSHADOW = 44;

  private static final int LAYOUT_DIALOGPREMIUMLISTSCREEN = 45;

  private static final int LAYOUT_DIALOGSAVEQUOTE = 46;

  private static final int LAYOUT_DIALOGSUCCESSINAPP = 47;

  private static final int LAYOUT_FRAGMENTCOLORPALATES = 48;

  private static final int LAYOUT_FRAGMENTCREATEDQUOTES = 49;

  /**
   * Highest number in the first range: (50 - 1) / 50 = 0, so getDataBinder sends it to
   * getFirstRangeBinding, whose last case handles it. Renumbering around this point must move the
   * case to the method that matches the new quotient.
   */
  private static final int LAYOUT_FRAGMENTFBAD = 50;

  /**
   * Lowest number in the second range: (51 - 1) / 50 = 1, so this and every later constant are
   * looked up in getSecondRangeBinding. Inserting a new layout earlier in the list would shift
   * every later number by one and move the boundary layout into the other method.
   */
  private static final int LAYOUT_FRAGMENTFONTADJUSTTAB = 51;

  private static final int LAYOUT_FRAGMENTFONTFAMILYTAB = 52;

  private static final int LAYOUT_FRAGMENTFONTSHADOWTAB = 53;

  private static final int LAYOUT_FRAGMENTGOOGLEAD = 54;

  private static final int LAYOUT_FRAGMENTGRADIENTPALATES = 55;

  private static final int LAYOUT_FRAGMENTLIKEDQUOTE = 56;

  private static final int LAYOUT_FRAGMENTMOTIVATIONQUOTES = 57;

  private static final int LAYOUT_FRAGMENTOTHERQUOTES = 58;

  private static final int LAYOUT_FRAGMENTPREMIUMCATEGORY = 59;

  private static final int LAYOUT_FRAGMENTSHADOWCOLOR = 60;

  private static final int LAYOUT_FRAGMENTSPACINGTAB = 61;

  private static final int LAYOUT_FRAGMENTSTAREDPREMIUM = 62;

  private static final int LAYOUT_FRAGMENTUSEDPREMIUM = 63;

  private static final int LAYOUT_FRAGMENTWMFONTADJUSTTAB = 64;

  private static final int LAYOUT_FRAGMENTWMFONTSHADOWTAB = 65;

  private static final int LAYOUT_LAYOUTVIDEOLISTFBNATIVEAD = 66;

  private static final int LAYOUT_ROWLAYOUTCOLORPALATES = 67;

  private static final int LAYOUT_ROWLAYOUTCREATEDQUOTES = 68;

  private static final int LAYOUT_ROWLAYOUTFAQ = 69;

  private static final int LAYOUT_ROWLAYOUTFONTTYPES = 70;

  private static final int LAYOUT_ROWLAYOUTIMAGEGRID = 71;

  private static final int LAYOUT_ROWLAYOUTIMAGELIST = 72;

  private static final int LAYOUT_ROWLAYOUTLIKEDQUOTES = 73;

  private static final int LAYOUT_ROWLAYOUTPREMIUMCATEGORY = 74;

  private static final int LAYOUT_ROWLAYOUTQUOTECATEGORY = 75;

  private static final int LAYOUT_ROWLAYOUTQUOTESLIST = 76;

  private static final int LAYOUT_ROWLAYOUTWMFONTTYPES = 77;

  private static final int LAYOUT_ROWVIDEOLISTNATIVEAD = 78;

  private static final int LAYOUT_TABLAYOUTFONTSTYLES = 79;

  private static final int LAYOUT_TABLAYOUTWMFONTSTYLE = 80;

  private static final int LAYOUT_TOOLBARCREATEQUOTE = 81;

  /**
   * toolbar_main is number 82, which falls in the second range because (82 - 1) / 50 = 1.
   */
  private static final int LAYOUT_TOOLBARMAIN = 82;

  private static final int LAYOUT_TOOLBARMAINNEWAPP = 83;

  private static final int LAYOUT_TOOLBARMAINPREMIUM = 84;

  /**
   * Highest number in use, kept in the second range by (85 - 1) / 50 = 1. Numbers up to 100 would
   * still give quotient 1. Number 101 would give quotient 2, which getDataBinder has no case for,
   * so that layout would fall through to null.
   */
  private static final int LAYOUT_TOOLBARSAMPLEQUOTES = 85;

  /**
   * Keys are resource ids from the R.layout class, and values are the internal numbers above. The
   * initial capacity of 85 equals the number of puts in the static block, so the array does not
   * need to grow while it is filled. A key that is absent reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(85);

  static {
    // The static initializer runs once, when the class is first used, so the table is complete
    // before any method reads it, and no shown code writes to it afterwards. If two puts ever used
    // the same R.layout id, the later value would replace the earlier one rather than add an
    // entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_status, LAYOUT_ACTIVITYAPPSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_us, LAYOUT_ACTIVITYCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_quote, LAYOUT_ACTIVITYCREATEQUOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_created_quote, LAYOUT_ACTIVITYCREATEDQUOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_downloaded_quotes, LAYOUT_ACTIVITYDOWNLOADEDQUOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_quote_text, LAYOUT_ACTIVITYEDITQUOTETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_faq, LAYOUT_ACTIVITYFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_liked_quotes, LAYOUT_ACTIVITYLIKEDQUOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium_category, LAYOUT_ACTIVITYPREMIUMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium_features, LAYOUT_ACTIVITYPREMIUMFEATURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quotes_details, LAYOUT_ACTIVITYQUOTESDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quotes_list, LAYOUT_ACTIVITYQUOTESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recent_quotes, LAYOUT_ACTIVITYRECENTQUOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sample_quotes, LAYOUT_ACTIVITYSAMPLEQUOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar_home, LAYOUT_APPBARHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_home, LAYOUT_CONTENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab_textview, LAYOUT_CUSTOMTABTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab_view, LAYOUT_CUSTOMTABVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab_view_font_style, LAYOUT_CUSTOMTABVIEWFONTSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_crop_background, LAYOUT_DIALOGCROPBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_crop_premium_image, LAYOUT_DIALOGCROPPREMIUMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_file, LAYOUT_DIALOGDELETEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_download_file, LAYOUT_DIALOGDOWNLOADFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_watermark, LAYOUT_DIALOGEDITWATERMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_in_app_combo, LAYOUT_DIALOGINAPPCOMBO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_in_app_premium_images, LAYOUT_DIALOGINAPPPREMIUMIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_in_app_premium_trial, LAYOUT_DIALOGINAPPPREMIUMTRIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_in_app_remove_ads, LAYOUT_DIALOGINAPPREMOVEADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_in_app_remove_watermark, LAYOUT_DIALOGINAPPREMOVEWATERMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_in_app_restore, LAYOUT_DIALOGINAPPRESTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_layout_back_press_c_q, LAYOUT_DIALOGLAYOUTBACKPRESSCQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_layout_back_watermark, LAYOUT_DIALOGLAYOUTBACKWATERMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_layout_color_picker, LAYOUT_DIALOGLAYOUTCOLORPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_layout_exit_app, LAYOUT_DIALOGLAYOUTEXITAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_layout_font_shadow, LAYOUT_DIALOGLAYOUTFONTSHADOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_layout_image_pick, LAYOUT_DIALOGLAYOUTIMAGEPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_layout_quote_tint, LAYOUT_DIALOGLAYOUTQUOTETINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_layout_text_color_picker, LAYOUT_DIALOGLAYOUTTEXTCOLORPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_layout_view_full_image, LAYOUT_DIALOGLAYOUTVIEWFULLIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_layout_wm_color, LAYOUT_DIALOGLAYOUTWMCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_layout_wm_opacity, LAYOUT_DIALOGLAYOUTWMOPACITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_layout_wm_shadow, LAYOUT_DIALOGLAYOUTWMSHADOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_premium_list_screen, LAYOUT_DIALOGPREMIUMLISTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_save_quote, LAYOUT_DIALOGSAVEQUOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_success_in_app, LAYOUT_DIALOGSUCCESSINAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_color_palates, LAYOUT_FRAGMENTCOLORPALATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_created_quotes, LAYOUT_FRAGMENTCREATEDQUOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fb_ad, LAYOUT_FRAGMENTFBAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_font_adjust_tab, LAYOUT_FRAGMENTFONTADJUSTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_font_family_tab, LAYOUT_FRAGMENTFONTFAMILYTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_font_shadow_tab, LAYOUT_FRAGMENTFONTSHADOWTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_google_ad, LAYOUT_FRAGMENTGOOGLEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gradient_palates, LAYOUT_FRAGMENTGRADIENTPALATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_liked_quote, LAYOUT_FRAGMENTLIKEDQUOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_motivation_quotes, LAYOUT_FRAGMENTMOTIVATIONQUOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_other_quotes, LAYOUT_FRAGMENTOTHERQUOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium_category, LAYOUT_FRAGMENTPREMIUMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shadow_color, LAYOUT_FRAGMENTSHADOWCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_spacing_tab, LAYOUT_FRAGMENTSPACINGTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stared_premium, LAYOUT_FRAGMENTSTAREDPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_used_premium, LAYOUT_FRAGMENTUSEDPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wm_font_adjust_tab, LAYOUT_FRAGMENTWMFONTADJUSTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wm_font_shadow_tab, LAYOUT_FRAGMENTWMFONTSHADOWTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_list_fb_native_ad, LAYOUT_LAYOUTVIDEOLISTFBNATIVEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_layout_color_palates, LAYOUT_ROWLAYOUTCOLORPALATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_layout_created_quotes, LAYOUT_ROWLAYOUTCREATEDQUOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_layout_faq, LAYOUT_ROWLAYOUTFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_layout_font_types, LAYOUT_ROWLAYOUTFONTTYPES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_layout_image_grid, LAYOUT_ROWLAYOUTIMAGEGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_layout_image_list, LAYOUT_ROWLAYOUTIMAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_layout_liked_quotes, LAYOUT_ROWLAYOUTLIKEDQUOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_layout_premium_category, LAYOUT_ROWLAYOUTPREMIUMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_layout_quote_category, LAYOUT_ROWLAYOUTQUOTECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_layout_quotes_list, LAYOUT_ROWLAYOUTQUOTESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_layout_wm_font_types, LAYOUT_ROWLAYOUTWMFONTTYPES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_video_list_native_ad, LAYOUT_ROWVIDEOLISTNATIVEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_layout_font_styles, LAYOUT_TABLAYOUTFONTSTYLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_layout_wm_font_style, LAYOUT_TABLAYOUTWMFONTSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_create_quote, LAYOUT_TOOLBARCREATEQUOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_main, LAYOUT_TOOLBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_main_new_app, LAYOUT_TOOLBARMAINNEWAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_main_premium, LAYOUT_TOOLBARMAINPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_sample_quotes, LAYOUT_TOOLBARSAMPLEQUOTES);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. For each number it compares the root tag with
   * the one string expected for that layout, "layout/<name>_0", and on a match constructs a new
   * binding from the component and view. Nothing is cached, so each call yields a fresh object. A
   * mismatch throws IllegalArgumentException, and a number with no case falls through to null.
   */
  private final ViewDataBinding getFirstRangeBinding(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    // Each case either returns or throws, so no case falls through into the next one.
    switch (internalId) {
      // The comparison is written literal-first, so equals is called on the String and a tag of
      // any type can be passed in. A non-String tag, such as an Integer, simply fails to match and
      // takes the throw below.
      case  LAYOUT_ACTIVITYAPPSTATUS: {
        if ("layout/activity_app_status_0".equals(tag)) {
          return new InstallCardBindingImpl(bindingComponent, view);
        }
        // Reached when the layout id selected this case but the view's tag names something else.
        // The message appends the received tag, so the wrong value shows up in the stack trace.
        throw new IllegalArgumentException("The tag for activity_app_status is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTUS: {
        if ("layout/activity_contact_us_0".equals(tag)) {
          return new ContactFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATEQUOTE: {
        if ("layout/activity_create_quote_0".equals(tag)) {
          return new CreateQuoteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_quote is invalid. Received: " + tag);
      }
      // The class name does not follow the layout name here: activity_created_quote is bound by
      // DownloadedQuotesBindingImpl, while activity_downloaded_quotes in the next case gets
      // DownloadedQuotesBinding2. When editing, match cases by the tag string, not by the class
      // name.
      case  LAYOUT_ACTIVITYCREATEDQUOTE: {
        if ("layout/activity_created_quote_0".equals(tag)) {
          return new DownloadedQuotesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_created_quote is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOWNLOADEDQUOTES: {
        if ("layout/activity_downloaded_quotes_0".equals(tag)) {
          return new DownloadedQuotesBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_downloaded_quotes is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITQUOTETEXT: {
        if ("layout/activity_edit_quote_text_0".equals(tag)) {
          return new QuoteEditorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_quote_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAQ: {
        if ("layout/activity_faq_0".equals(tag)) {
          return new FaqActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
      }
      // activity_liked_quotes uses LikedQuotesBinding2. The similarly named LikedQuotesBindingImpl
      // belongs to fragment_liked_quote in the second range, so the two classes are not
      // interchangeable.
      case  LAYOUT_ACTIVITYLIKEDQUOTES: {
        if ("layout/activity_liked_quotes_0".equals(tag)) {
          return new LikedQuotesBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_liked_quotes is invalid. Received: " + tag);
      }
      // activity_main, number 9, is bound by MainDrawerBinding. A view whose tag reads
      // "layout/activity_main_0" is the only input that returns a binding from this case.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new MainDrawerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      // activity_premium_category is bound by MainActivityBindingImpl2, whereas
      // MainActivityBindingImpl is the binding for app_bar_home a few cases below.
      case  LAYOUT_ACTIVITYPREMIUMCATEGORY: {
        if ("layout/activity_premium_category_0".equals(tag)) {
          return new MainActivityBindingImpl2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_premium_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREMIUMFEATURES: {
        if ("layout/activity_premium_features_0".equals(tag)) {
          return new PremiumActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_premium_features is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUOTESDETAILS: {
        if ("layout/activity_quotes_details_0".equals(tag)) {
          return new ImageShowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_quotes_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUOTESLIST: {
        if ("layout/activity_quotes_list_0".equals(tag)) {
          return new MainQuotesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_quotes_list is invalid. Received: " + tag);
      }
      // activity_recent_quotes pairs with PremiumAdBindingImpl, and activity_quotes_details just
      // above pairs with ImageShowBinding. Neither layout name appears in its class name, so these
      // pairings can only be read from the tag strings.
      case  LAYOUT_ACTIVITYRECENTQUOTES: {
        if ("layout/activity_recent_quotes_0".equals(tag)) {
          return new PremiumAdBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_recent_quotes is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSAMPLEQUOTES: {
        if ("layout/activity_sample_quotes_0".equals(tag)) {
          return new SampleQuotesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_sample_quotes is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new SettingsBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_APPBARHOME: {
        if ("layout/app_bar_home_0".equals(tag)) {
          return new MainActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for app_bar_home is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTHOME: {
        if ("layout/content_home_0".equals(tag)) {
          return new HomePagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for content_home is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMTABTEXTVIEW: {
        if ("layout/custom_tab_textview_0".equals(tag)) {
          return new SimpleTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for custom_tab_textview is invalid. Received: " + tag);
      }
      // custom_tab_view gets CustomTabViewBinding, and custom_tab_view_font_style in the next case
      // gets CustomTabBinding2. custom_tab_textview just above uses SimpleTextBinding.
      case  LAYOUT_CUSTOMTABVIEW: {
        if ("layout/custom_tab_view_0".equals(tag)) {
          return new CustomTabViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for custom_tab_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMTABVIEWFONTSTYLE: {
        if ("layout/custom_tab_view_font_style_0".equals(tag)) {
          return new CustomTabBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for custom_tab_view_font_style is invalid. Received: " + tag);
      }
      // The two crop dialogs use different classes: dialog_crop_background is CropBinding and
      // dialog_crop_premium_image is CropDialogBindingImpl.
      case  LAYOUT_DIALOGCROPBACKGROUND: {
        if ("layout/dialog_crop_background_0".equals(tag)) {
          return new CropBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_crop_background is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCROPPREMIUMIMAGE: {
        if ("layout/dialog_crop_premium_image_0".equals(tag)) {
          return new CropDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_crop_premium_image is invalid. Received: " + tag);
      }
      // dialog_delete_file is bound by ExitDialogBinding, while dialog_layout_exit_app further
      // down uses AlertDialogBindingImpl, so search by tag when looking for the binding of either
      // dialog.
      case  LAYOUT_DIALOGDELETEFILE: {
        if ("layout/dialog_delete_file_0".equals(tag)) {
          return new ExitDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_file is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDOWNLOADFILE: {
        if ("layout/dialog_download_file_0".equals(tag)) {
          return new DownloadVideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_download_file is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITWATERMARK: {
        if ("layout/dialog_edit_watermark_0".equals(tag)) {
          return new WatermarkTextChangeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_watermark is invalid. Received: " + tag);
      }
      // Four purchase dialogs use four distinct classes that share the InAppPremium prefix.
      // dialog_in_app_combo gets InAppPremiumBindingImpl, the trial dialog InAppPremiumBinding2,
      // remove_ads InAppPremiumDialogBindingImpl and remove_watermark InAppPremiumDialogBinding.
      // The premium_images dialog between them uses PremiumUpgradeDialogBinding.
      case  LAYOUT_DIALOGINAPPCOMBO: {
        if ("layout/dialog_in_app_combo_0".equals(tag)) {
          return new InAppPremiumBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_in_app_combo is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINAPPPREMIUMIMAGES: {
        if ("layout/dialog_in_app_premium_images_0".equals(tag)) {
          return new PremiumUpgradeDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_in_app_premium_images is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINAPPPREMIUMTRIAL: {
        if ("layout/dialog_in_app_premium_trial_0".equals(tag)) {
          return new InAppPremiumBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_in_app_premium_trial is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINAPPREMOVEADS: {
        if ("layout/dialog_in_app_remove_ads_0".equals(tag)) {
          return new InAppPremiumDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_in_app_remove_ads is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINAPPREMOVEWATERMARK: {
        if ("layout/dialog_in_app_remove_watermark_0".equals(tag)) {
          return new InAppPremiumDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_in_app_remove_watermark is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINAPPRESTORE: {
        if ("layout/dialog_in_app_restore_0".equals(tag)) {
          return new RestorePurchaseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_in_app_restore is invalid. Received: " + tag);
      }
      // Two back-press dialogs: dialog_layout_back_press_c_q uses BackPressDialogBinding, and
      // dialog_layout_back_watermark in the next case uses DialogBackBinding.
      case  LAYOUT_DIALOGLAYOUTBACKPRESSCQ: {
        if ("layout/dialog_layout_back_press_c_q_0".equals(tag)) {
          return new BackPressDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_back_press_c_q is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLAYOUTBACKWATERMARK: {
        if ("layout/dialog_layout_back_watermark_0".equals(tag)) {
          return new DialogBackBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_back_watermark is invalid. Received: " + tag);
      }
      // Color choosers are spread across five classes. This dialog uses
      // ColorPickerTabsBindingImpl, the text color dialog ColorPickerDialogBindingImpl and the
      // watermark color dialog ColorPickerBinding2. fragment_color_palates uses
      // ColorPickerPanelBindingImpl, and fragment_shadow_color, in the second range, uses
      // ColorPickerBinding3.
      case  LAYOUT_DIALOGLAYOUTCOLORPICKER: {
        if ("layout/dialog_layout_color_picker_0".equals(tag)) {
          return new ColorPickerTabsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_color_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLAYOUTEXITAPP: {
        if ("layout/dialog_layout_exit_app_0".equals(tag)) {
          return new AlertDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_exit_app is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLAYOUTFONTSHADOW: {
        if ("layout/dialog_layout_font_shadow_0".equals(tag)) {
          return new CloseDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_font_shadow is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLAYOUTIMAGEPICK: {
        if ("layout/dialog_layout_image_pick_0".equals(tag)) {
          return new AdDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_image_pick is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLAYOUTQUOTETINT: {
        if ("layout/dialog_layout_quote_tint_0".equals(tag)) {
          return new QuoteTintDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_quote_tint is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLAYOUTTEXTCOLORPICKER: {
        if ("layout/dialog_layout_text_color_picker_0".equals(tag)) {
          return new ColorPickerDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_text_color_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLAYOUTVIEWFULLIMAGE: {
        if ("layout/dialog_layout_view_full_image_0".equals(tag)) {
          return new NoInternetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_view_full_image is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLAYOUTWMCOLOR: {
        if ("layout/dialog_layout_wm_color_0".equals(tag)) {
          return new ColorPickerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_wm_color is invalid. Received: " + tag);
      }
      // Watermark dialogs are split across classes too: wm_opacity uses WatermarkDialogBindingImpl
      // and wm_shadow in the next case uses ViewPagerTabsBinding. dialog_edit_watermark, earlier,
      // uses WatermarkTextChangeBinding.
      case  LAYOUT_DIALOGLAYOUTWMOPACITY: {
        if ("layout/dialog_layout_wm_opacity_0".equals(tag)) {
          return new WatermarkDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_wm_opacity is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLAYOUTWMSHADOW: {
        if ("layout/dialog_layout_wm_shadow_0".equals(tag)) {
          return new ViewPagerTabsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_layout_wm_shadow is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPREMIUMLISTSCREEN: {
        if ("layout/dialog_premium_list_screen_0".equals(tag)) {
          return new PremiumListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_premium_list_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSAVEQUOTE: {
        if ("layout/dialog_save_quote_0".equals(tag)) {
          return new SaveQuoteDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_save_quote is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSUCCESSINAPP: {
        if ("layout/dialog_success_in_app_0".equals(tag)) {
          return new SuccessDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_success_in_app is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLORPALATES: {
        if ("layout/fragment_color_palates_0".equals(tag)) {
          return new ColorPickerPanelBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_color_palates is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREATEDQUOTES: {
        if ("layout/fragment_created_quotes_0".equals(tag)) {
          return new CreatedQuotesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_created_quotes is invalid. Received: " + tag);
      }
      // Last case of the first range, internal number 50. fragment_fb_ad is bound by
      // NativeAdLayoutBinding, while NativeAdBinding2, NativeAdBindingImpl and
      // NativeAdItemBinding2 belong to separate layouts in the second range.
      case  LAYOUT_FRAGMENTFBAD: {
        if ("layout/fragment_fb_ad_0".equals(tag)) {
          return new NativeAdLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fb_ad is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case, that is, when it lies outside 1–50.
    // getDataBinder routes only quotient 0 here, so from that caller this null does not occur
    // while the constants and cases stay aligned.
    return null;
  }

  /**
   * Same tag check and construction as getFirstRangeBinding, for internal numbers 51 to 85. Which
   * method owns a layout depends only on its internal number. Moving a case between the methods
   * without renumbering would make getDataBinder fall through to null for that layout.
   */
  private final ViewDataBinding getSecondRangeBinding(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    switch (internalId) {
      // Internal number 51, the first in this range, reached because (51 - 1) / 50 = 1. A tag of
      // "layout/fragment_font_adjust_tab_0" yields a FontAdjustBinding, and any other tag leads to
      // the exception below.
      case  LAYOUT_FRAGMENTFONTADJUSTTAB: {
        if ("layout/fragment_font_adjust_tab_0".equals(tag)) {
          return new FontAdjustBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_font_adjust_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFONTFAMILYTAB: {
        if ("layout/fragment_font_family_tab_0".equals(tag)) {
          return new FontTypeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_font_family_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFONTSHADOWTAB: {
        if ("layout/fragment_font_shadow_tab_0".equals(tag)) {
          return new FontShadowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_font_shadow_tab is invalid. Received: " + tag);
      }
      // fragment_google_ad uses NativeAdBinding2. layout_video_list_fb_native_ad and
      // row_video_list_native_ad, later in this method, use NativeAdBindingImpl and
      // NativeAdItemBinding2.
      case  LAYOUT_FRAGMENTGOOGLEAD: {
        if ("layout/fragment_google_ad_0".equals(tag)) {
          return new NativeAdBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_google_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGRADIENTPALATES: {
        if ("layout/fragment_gradient_palates_0".equals(tag)) {
          return new GradientPickerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gradient_palates is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIKEDQUOTE: {
        if ("layout/fragment_liked_quote_0".equals(tag)) {
          return new LikedQuotesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_liked_quote is invalid. Received: " + tag);
      }
      // fragment_motivation_quotes uses VideoListBinding, and fragment_other_quotes in the next
      // case uses OtherQuotesBinding.
      case  LAYOUT_FRAGMENTMOTIVATIONQUOTES: {
        if ("layout/fragment_motivation_quotes_0".equals(tag)) {
          return new VideoListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_motivation_quotes is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOTHERQUOTES: {
        if ("layout/fragment_other_quotes_0".equals(tag)) {
          return new OtherQuotesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_other_quotes is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPREMIUMCATEGORY: {
        if ("layout/fragment_premium_category_0".equals(tag)) {
          return new PremiumCategoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_premium_category is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHADOWCOLOR: {
        if ("layout/fragment_shadow_color_0".equals(tag)) {
          return new ColorPickerBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shadow_color is invalid. Received: " + tag);
      }
      // fragment_spacing_tab uses LetterSpacingBindingImpl, while fragment_wm_font_adjust_tab
      // further down uses LetterSpacingBinding. The two classes serve different layouts.
      case  LAYOUT_FRAGMENTSPACINGTAB: {
        if ("layout/fragment_spacing_tab_0".equals(tag)) {
          return new LetterSpacingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_spacing_tab is invalid. Received: " + tag);
      }
      // fragment_stared_premium and, in the next case, fragment_used_premium use
      // StarredQuotesBindingImpl and UsedImagesBinding. Each tag literal must repeat the resource
      // name character for character, or equals fails and the case throws.
      case  LAYOUT_FRAGMENTSTAREDPREMIUM: {
        if ("layout/fragment_stared_premium_0".equals(tag)) {
          return new StarredQuotesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stared_premium is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSEDPREMIUM: {
        if ("layout/fragment_used_premium_0".equals(tag)) {
          return new UsedImagesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_used_premium is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWMFONTADJUSTTAB: {
        if ("layout/fragment_wm_font_adjust_tab_0".equals(tag)) {
          return new LetterSpacingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wm_font_adjust_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWMFONTSHADOWTAB: {
        if ("layout/fragment_wm_font_shadow_tab_0".equals(tag)) {
          return new ShadowSettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wm_font_shadow_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIDEOLISTFBNATIVEAD: {
        if ("layout/layout_video_list_fb_native_ad_0".equals(tag)) {
          return new NativeAdBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_list_fb_native_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTCOLORPALATES: {
        if ("layout/row_layout_color_palates_0".equals(tag)) {
          return new ColorItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_color_palates is invalid. Received: " + tag);
      }
      // row_layout_created_quotes is bound by SavedImageBinding, which is distinct from the
      // CreatedQuotesBindingImpl used by fragment_created_quotes in the first range.
      case  LAYOUT_ROWLAYOUTCREATEDQUOTES: {
        if ("layout/row_layout_created_quotes_0".equals(tag)) {
          return new SavedImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_created_quotes is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTFAQ: {
        if ("layout/row_layout_faq_0".equals(tag)) {
          return new FaqItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_faq is invalid. Received: " + tag);
      }
      // There are two font-type row layouts: row_layout_font_types gets FontTypeItemBinding and
      // row_layout_wm_font_types gets FontTypeItemBinding2. Both differ from the FontTypeBinding
      // used by fragment_font_family_tab.
      case  LAYOUT_ROWLAYOUTFONTTYPES: {
        if ("layout/row_layout_font_types_0".equals(tag)) {
          return new FontTypeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_font_types is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTIMAGEGRID: {
        if ("layout/row_layout_image_grid_0".equals(tag)) {
          return new ImageGridBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_image_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTIMAGELIST: {
        if ("layout/row_layout_image_list_0".equals(tag)) {
          return new ImageListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_image_list is invalid. Received: " + tag);
      }
      // row_layout_liked_quotes is bound by RemoveWatermarkBinding, so here too the tag string,
      // not the class name, identifies the layout.
      case  LAYOUT_ROWLAYOUTLIKEDQUOTES: {
        if ("layout/row_layout_liked_quotes_0".equals(tag)) {
          return new RemoveWatermarkBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_liked_quotes is invalid. Received: " + tag);
      }
      // row_layout_premium_category takes CategoryItemBindingImpl, and row_layout_quote_category
      // in the next case takes CategoryItemBinding2.
      case  LAYOUT_ROWLAYOUTPREMIUMCATEGORY: {
        if ("layout/row_layout_premium_category_0".equals(tag)) {
          return new CategoryItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_premium_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTQUOTECATEGORY: {
        if ("layout/row_layout_quote_category_0".equals(tag)) {
          return new CategoryItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_quote_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTQUOTESLIST: {
        if ("layout/row_layout_quotes_list_0".equals(tag)) {
          return new QuotesListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_quotes_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLAYOUTWMFONTTYPES: {
        if ("layout/row_layout_wm_font_types_0".equals(tag)) {
          return new FontTypeItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_layout_wm_font_types is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWVIDEOLISTNATIVEAD: {
        if ("layout/row_video_list_native_ad_0".equals(tag)) {
          return new NativeAdItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_video_list_native_ad is invalid. Received: " + tag);
      }
      // tab_layout_font_styles maps to FontStyleBindingImpl, and tab_layout_wm_font_style in the
      // next case maps to FontStyleDialogBinding.
      case  LAYOUT_TABLAYOUTFONTSTYLES: {
        if ("layout/tab_layout_font_styles_0".equals(tag)) {
          return new FontStyleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tab_layout_font_styles is invalid. Received: " + tag);
      }
      case  LAYOUT_TABLAYOUTWMFONTSTYLE: {
        if ("layout/tab_layout_wm_font_style_0".equals(tag)) {
          return new FontStyleDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tab_layout_wm_font_style is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARCREATEQUOTE: {
        if ("layout/toolbar_create_quote_0".equals(tag)) {
          return new ShareToolbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_create_quote is invalid. Received: " + tag);
      }
      // The last toolbar layouts each have their own class: toolbar_main uses ToolbarBindingImpl,
      // toolbar_main_new_app AppBarToolbarBinding and toolbar_main_premium PremiumToolbarBinding.
      // toolbar_create_quote, just above, uses ShareToolbarBinding.
      case  LAYOUT_TOOLBARMAIN: {
        if ("layout/toolbar_main_0".equals(tag)) {
          return new ToolbarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_main is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARMAINNEWAPP: {
        if ("layout/toolbar_main_new_app_0".equals(tag)) {
          return new AppBarToolbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_main_new_app is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARMAINPREMIUM: {
        if ("layout/toolbar_main_premium_0".equals(tag)) {
          return new PremiumToolbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_main_premium is invalid. Received: " + tag);
      }
      // Internal number 85, the highest in the table, reached because (85 - 1) / 50 = 1. A layout
      // appended after it needs both its own put in the static block and a case in this switch
      // before getDataBinder can return its binding.
      case  LAYOUT_TOOLBARSAMPLEQUOTES: {
        if ("layout/toolbar_sample_quotes_0".equals(tag)) {
          return new SampleQuotesToolbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_sample_quotes is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers with no case, outside 51–85. getDataBinder sends only numbers whose
    // quotient is 1 here.
    return null;
  }

  /**
   * Lists other mappers that the data binding runtime consults alongside this one for layouts and
   * BR ids. The list is built fresh on each call and holds exactly one mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper comes from the androidx data binding library itself. The fully
    // qualified name is needed because that class has the same simple name, DataBinderMapperImpl,
    // as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a root tag "layout/<name>_0" into the id of R.layout.<name>, or 0 when the tag has
   * another form or names a layout this mapper does not handle.
   */
  @Override
  public int getLayoutId(String tag) {
    // Cheap shape check before reflection: a null tag, or one without the "layout/" prefix or the
    // "_0" suffix, returns 0 at once. For example, "layout/toolbar_main" lacks "_0" and gives 0.
    // The prefix ends in "/" and the suffix starts with "_", so they cannot overlap, and any tag
    // passing here is at least nine characters long.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Strips the seven-character "layout/" and the two-character "_0" to get a field name, then
      // reads that static int from R.layout by reflection. getInt(null) works because the field is
      // static. Trace: "layout/toolbar_main_0" has length 21, so substring(7, 19) is
      // "toolbar_main", and the result is the value of R.layout.toolbar_main.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A field existing in R.layout is not enough; the id must also be in the lookup table, whose
      // stored values are all at least 1. A layout that exists but has no entry reads back as 0,
      // and the method then returns 0 rather than the id.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  /**
   * No layout declares variables, so BR holds only _all, whose id is 0.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Every id other than 0, including negative ones, maps to null.
    return localId == 0 ? "_all" : null;
  }

  /**
   * Main entry for a single root view: it resolves the resource id to an internal number, demands
   * a tag on the root, and delegates to the range method, which verifies the tag and constructs
   * the binding. There are three outcomes: a binding, null for an unhandled layout id, or an
   * exception for a missing or mismatched tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An id that was not put in the static block reads back as 0, so the check below filters out
    // layouts this mapper does not handle without throwing.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // The tag is read before dispatch, so a missing one fails here with a plain
      // RuntimeException. That is separate from the IllegalArgumentException the range methods
      // throw for a tag that is present but wrong.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in ranges of 50 ids per method.
      switch((internalId - 1) / 50) {
        // Quotient 0 covers internal numbers 1 to 50; for example, dialog_save_quote, number 46,
        // gives (46 - 1) / 50 = 0.
        case 0: {
          return getFirstRangeBinding(bindingComponent, view, internalId, tag);
        }
        // Quotient 1 covers 51 to 85; for example, row_layout_faq, number 69, gives (69 - 1) / 50
        // = 1. Any other quotient has no case and drops to the null below.
        case 1: {
          return getSecondRangeBinding(bindingComponent, view, internalId, tag);
        }
      }
    }
    // Null means this mapper has no binding for the layout id. It is also the result if a range
    // method finds no case for the number.
    return null;
  }

  /**
   * Array form of the lookup, for a layout whose inflated content has several root views. Null or
   * empty input returns null before any table lookup. For a handled layout id only views[0] is
   * inspected, and a RuntimeException is thrown if it carries no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
