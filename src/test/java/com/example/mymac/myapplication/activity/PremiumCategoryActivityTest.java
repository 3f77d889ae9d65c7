/*
 * Drives PremiumCategoryActivity under Robolectric, each test reaching it through
 * CreateQuoteActivity's background button and its image-pick dialog. The editor is kept in a field
 * because the crop test checks that the cropped image becomes the editor's bitmap. Helpers lay
 * RecyclerViews out at a fixed 1080x1920 so view holders exist to click, and openCategory narrows
 * the categories by search and waits for the first page. Tests cover search, paging, the list and
 * grid toggle, the starred and used tabs, offline retries and the purchase check before cropping.
 */
package com.example.mymac.myapplication.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.billingclient.api.Purchases;
import com.example.mymac.myapplication.Network;
import com.example.mymac.myapplication.Waits;
import com.example.mymac.myapplication.fragment.StarredPremiumFragment;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.yalantis.ucrop.UCropActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PremiumCategoryActivityTest {

    /**
     * Set by openFromEditor and read after the premium screen finishes, to see the background it
     * handed back.
     */
    private CreateQuoteActivity editor;

    @After
    public void forgetPurchases() {
        Purchases.own("subs");
    }

    /** The editor's background button, its image-pick dialog, then "Premium Images". */
    private PremiumCategoryActivity openFromEditor() {
        // The "isFromHome" extra is the same one MainActivityTest sees MainActivity pass when
        // opening the editor.
        editor = Robolectric.buildActivity(CreateQuoteActivity.class,
                new Intent().putExtra("isFromHome", true)).setup().get();
        // llItem5 opens the image-pick dialog; each idle runs posted work so the dialog exists and
        // the started intent is recorded.
        editor.binding.llItem5.performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_premium_images).performClick();
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(editor).getNextStartedActivity();
        assertEquals(PremiumCategoryActivity.class.getName(), open.getComponent().getClassName());
        // Built from the intent the editor started, so it receives exactly the extras the editor
        // sent.
        PremiumCategoryActivity activity = Robolectric.buildActivity(PremiumCategoryActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // The list is measured and laid out by hand at 1080x1920 so its holders exist; otherwise
        // findViewHolderForAdapterPosition returns null. Tests lay out again after
        // scrollToPosition so the scroll takes effect.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Searches for the category and taps the one that is left; waits for its first page. */
    private static void openCategory(PremiumCategoryActivity activity, String query) {
        RecyclerView categories = activity.findViewById(R.id.rv_premium_category);
        Waits.until("categories", () -> categories.getAdapter() != null);
        activity.mainBinding.searchView.setQuery(query, false);
        ShadowLooper.idleMainLooper();
        // The query must leave exactly one category, so position 0 is the one opened.
        assertEquals(1, categories.getAdapter().getItemCount());
        laidOut(categories).findViewHolderForAdapterPosition(0).itemView.performClick();
        Waits.until("images", () -> activity.premiumImages.size() > 0);
    }

    @Test
    public void categoriesFromTheServerFilterOpenPageAndToggle() {
        PremiumCategoryActivity activity = openFromEditor();
        RecyclerView categories = activity.findViewById(R.id.rv_premium_category);
        Waits.until("categories", () -> categories.getAdapter() != null);
        // The server lists 3 categories, which the later search tests narrow down.
        assertEquals(3, categories.getAdapter().getItemCount());

        openCategory(activity, "nat");
        assertEquals("Nature", activity.listBinding.textFirst.getText().toString());
        assertEquals(30, activity.imageAdapter.getItemCount());

        RecyclerView images = laidOut(activity.listBinding.recyclerView);
        // Scrolling to the last of the 30 images and laying out again loads page 2, which adds 2
        // images (32 in all) and sets pageNumber to 2.
        images.scrollToPosition(29);
        laidOut(images);
        Waits.until("page 2", () -> activity.premiumImages.size() == 32);
        assertEquals(2, activity.pageNumber);

        // imageViewSecond switches to the grid: the adapter leaves list mode, a staggered grid
        // manager is set and the choice is stored in prefs.
        activity.listBinding.imageViewSecond.performClick();
        assertFalse(activity.imageAdapter.imageListMode);
        assertTrue(images.getLayoutManager() instanceof StaggeredGridLayoutManager);
        assertFalse(AppPrefs.isListView(activity));
    }

    @Test
    public void searchWithoutMatchShowsNoCategoryUntilCleared() {
        PremiumCategoryActivity activity = openFromEditor();
        RecyclerView categories = activity.findViewById(R.id.rv_premium_category);
        Waits.until("categories", () -> categories.getAdapter() != null);
        // "zzz" matches no category, so the list empties and the no-category text shows; clearing
        // the query brings back all 3.
        activity.mainBinding.searchView.setQuery("zzz", false);
        assertEquals(0, categories.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_category).getVisibility());
        activity.mainBinding.searchView.setQuery("", false);
        assertEquals(3, categories.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_category).getVisibility());
    }

    @Test
    public void categoryImagesOfflineShowRetryThatLoadsOnceOnline() {
        PremiumCategoryActivity activity = openFromEditor();
        RecyclerView categories = activity.findViewById(R.id.rv_premium_category);
        Waits.until("categories", () -> categories.getAdapter() != null);
        // Going offline after the categories loaded makes only the image load of the tapped
        // category fail, so the retry layout shows in the image list.
        Network.setOnline(false);
        laidOut(categories).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.VISIBLE, activity.listBinding.layoutFirst.getVisibility());
        assertEquals("No internet connection!", activity.listBinding.textSecond.getText().toString());

        Network.setOnline(true);
        activity.listBinding.cardView.performClick();
        // Once online, the retry loads the 5 images of the category at position 1.
        Waits.until("images", () -> activity.imageAdapter.getItemCount() == 5);
    }

    @Test
    public void starAnImageListItOnTheStarredTabAndUnstarIt() {
        PremiumCategoryActivity activity = openFromEditor();
        openCategory(activity, "city");
        // The first image's id is kept to check that it is the one and only starred id.
        int id = activity.premiumImages.get(0).getId();
        laidOut(activity.listBinding.recyclerView).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.iv_star).performClick();
        assertEquals("Starred!", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList(id), AppPrefs.getStaredPremImages(activity));
        activity.listBinding.imageViewFirst.performClick();
        RecyclerView starred = activity.findViewById(R.id.rv_stared_premium);
        // After imageViewFirst is clicked, the starred page's list must already hold the one
        // starred image.
        Waits.until("starred images", () -> starred.getAdapter().getItemCount() == 1);

        activity.mainBinding.premiumTabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        Waits.until("starred tab", () -> starred.getAdapter().getItemCount() == 1);
        // Unstarring on the starred tab removes the id from prefs and the row from this list, so
        // the empty layout is shown.
        laidOut(starred).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_star).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AppPrefs.getStaredPremImages(activity).isEmpty());
        assertEquals(0, starred.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_stared_item).getVisibility());
    }

    @Test
    public void usedTabListsImagesUsedBefore() {
        // Id 33 is stored as used before opening, and the used tab is expected to list exactly one
        // image.
        AppPrefs.addUsedPremImage(RuntimeEnvironment.getApplication(), 33);
        PremiumCategoryActivity activity = openFromEditor();
        openCategory(activity, "city");
        laidOut(activity.listBinding.recyclerView).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.iv_star).performClick();
        activity.listBinding.imageViewFirst.performClick();
        RecyclerView used = activity.findViewById(R.id.rv_used_premium);
        Waits.until("used images", () -> used.getAdapter().getItemCount() == 1);

        activity.mainBinding.premiumTabs.getTabAt(2).select();
        Waits.until("used tab", () -> used.getAdapter().getItemCount() == 1);
        // The holder exists only if the row was bound after layout, so this proves the used image
        // is shown, not just counted.
        assertNotNull(laidOut(used).findViewHolderForAdapterPosition(0));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_no_used_item).getVisibility());
    }

    @Test
    public void tabsWithNothingStarredOrUsedShowTheirEmptyStates() {
        PremiumCategoryActivity activity = openFromEditor();
        activity.mainBinding.premiumTabs.getTabAt(1).select();
        // With nothing seeded, both the starred and the used tab show their empty layouts.
        Waits.until("starred empty state", () -> activity.findViewById(R.id.ll_no_stared_item).getVisibility() == View.VISIBLE);
        activity.mainBinding.premiumTabs.getTabAt(2).select();
        Waits.until("used empty state", () -> activity.findViewById(R.id.ll_no_used_item).getVisibility() == View.VISIBLE);
    }

    @Test
    public void viewToggleOnTheStarredTabSwitchesItToTheGrid() {
        PremiumCategoryActivity activity = openFromEditor();
        activity.mainBinding.premiumTabs.getTabAt(1).select();
        activity.mainBinding.changeViewButton.performClick();
        RecyclerView starred = activity.findViewById(R.id.rv_stared_premium);
        assertTrue(starred.getLayoutManager() instanceof StaggeredGridLayoutManager);
        // The starred page is reached through the pager adapter's cached fragment at index 1,
        // where the toggle must have turned list mode off.
        assertFalse(((StarredPremiumFragment) activity.pagerAdapter.getCachedFragment(1)).adapter.listMode);
        assertFalse(AppPrefs.isListView(activity));
    }

    @Test
    public void starredTabOfflineShowsRetryThatLoadsOnceOnline() {
        // Id 33 is starred and the network is off before opening, so the starred tab's first load
        // fails.
        AppPrefs.addStaredPremImage(RuntimeEnvironment.getApplication(), 33);
        Network.setOnline(false);
        PremiumCategoryActivity activity = openFromEditor();
        activity.mainBinding.premiumTabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        // The retry views are looked up inside the starred tab's own page, not the activity.
        View page = activity.pagerAdapter.getCachedFragment(1).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_try_again).getVisibility());
        assertEquals("No internet connection!",
                ((TextView) page.findViewById(R.id.tv_connection_prob)).getText().toString());

        Network.setOnline(true);
        page.findViewById(R.id.cv_try_again).performClick();
        RecyclerView starred = page.findViewById(R.id.rv_stared_premium);
        Waits.until("starred images", () -> starred.getAdapter().getItemCount() == 1);
    }

    @Test
    public void useWithoutThePurchaseOffersTheUpgrade() {
        PremiumCategoryActivity activity = openFromEditor();
        openCategory(activity, "city");
        laidOut(activity.listBinding.recyclerView).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.fl_image).performClick();
        // Without the purchase, picking a crop shape starts nothing and shows the upgrade dialog
        // instead.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_square_crop).performClick();
        ShadowLooper.idleMainLooper();

        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_in_app_premium_upgrade).performClick();
        ShadowLooper.idleMainLooper();
        // The billing flow reports a cancelled purchase, so premium images stay locked.
        assertEquals("Purchase Cancelled!", ShadowToast.getTextOfLatestToast());
        assertFalse(AppPrefs.isPremiumImages(activity));
    }

    @Test
    public void usePurchasedImageCropsItIntoTheEditor() {
        // The premium-images subscription is owned before opening, so AppPrefs reports premium and
        // the crop may go ahead.
        Purchases.own("subs", "sub_unlock_premium_images");
        PremiumCategoryActivity activity = openFromEditor();
        assertTrue(AppPrefs.isPremiumImages(activity));
        openCategory(activity, "city");
        int id = activity.premiumImages.get(0).getId();
        laidOut(activity.listBinding.recyclerView).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.fl_image).performClick();
        Dialog ratios = ShadowDialog.getLatestDialog();
        // The editor's current bitmap is kept so its replacement can be detected by identity.
        Bitmap before = editor.bitmap;
        ratios.findViewById(R.id.ll_wa_crop).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ratios.isShowing());

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // The crop screen is started for a result with request code 69, the code uCrop uses.
        assertEquals(69, crop.requestCode);
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) cropScreen.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) screen.getChildAt(0)).getChildAt(1).performClick(); // the toolbar's "Crop"
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());

        // Robolectric does not route results between separately built activities, so the crop
        // screen's code and intent are delivered by hand.
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(),
                shadowOf(cropScreen).getResultIntent());
        // A finished crop marks the image as used and closes the premium screen, handing the image
        // to the editor.
        assertTrue(AppPrefs.getUsedPremImages(activity).contains(id));
        assertTrue(activity.isFinishing());
        Waits.until("the cropped background", () -> editor.bitmap != before);
        // The shape chosen from ll_wa_crop yields a portrait image, taller than it is wide.
        assertTrue(editor.bitmap.getHeight() > editor.bitmap.getWidth());
    }

    @Test
    public void cancelledCropMarksNothingAndStays() {
        Purchases.own("subs", "sub_unlock_premium_images");
        PremiumCategoryActivity activity = openFromEditor();
        openCategory(activity, "city");
        laidOut(activity.listBinding.recyclerView).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.fl_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_custom_crop).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // Back on the crop screen cancels it; delivering that result with no data leaves the used
        // list empty and the premium screen open.
        cropScreen.onBackPressed();
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), null);
        assertTrue(AppPrefs.getUsedPremImages(activity).isEmpty());
        assertFalse(activity.isFinishing());
    }
}
