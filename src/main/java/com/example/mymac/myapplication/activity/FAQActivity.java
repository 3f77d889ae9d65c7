/*
 * Builds a static FAQ screen: onCreate fills a list of question/answer pairs, then shows it in a
 * vertical RecyclerView through an ExpandableItemAdapter. Each answer is written as HTML and
 * turned into plain text with Html.fromHtml. The API-level check picks the two-argument overload
 * on Android N and later and the one-argument overload before that. The list is filled completely
 * before the adapter is created, so the adapter receives all thirteen entries in the order addFaq
 * was called. The toolbar back button plays a tap sound through StorageAdHelper and then delegates
 * to the normal back handling.
 */
package com.example.mymac.myapplication.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.mymac.myapplication.adapter.ExpandableItemAdapter;
import com.example.mymac.myapplication.databinding.ActivityFaqBinding;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.FaqItem;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.util.ArrayList;

/**
 * Holds no data beyond one onCreate pass; a recreated activity (for example after rotation) starts
 * with a fresh empty list and rebuilds every entry, so no entries are duplicated.
 */
public class FAQActivity extends AppCompatActivity {

    /**
     * Created once at the end of onCreate, after every FAQ entry has been added.
     */
    ExpandableItemAdapter adapter;
    /**
     * Generated binding for activity_faq; the toolbar views and the RecyclerView are reached only
     * through it.
     */
    ActivityFaqBinding binding;
    /**
     * Initialised at declaration so addFaq can append without a null check; onCreate is the only
     * caller that fills it.
     */
    ArrayList<FaqItem> faqItems = new ArrayList<>();
    /**
     * Same object as this, kept as a Context for the sound helper, the layout manager and the
     * adapter; set in onCreate before the back listener is registered, so a click never sees it
     * null.
     */
    Activity activity;


    /**
     * Registered as the toolbar back button's click listener by method reference; the view
     * argument is unused, and the sound is requested before the activity starts finishing.
     */
    private void onBackButtonClick(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        // Calls onBackPress Method when back button is clicked
        onBackPressed();
    }

    /**
     * Appends without checking for duplicates, so the call order in onCreate is the list order and
     * the position each entry gets.
     */
    private void addFaq(String question, String answer) {
        faqItems.add(new FaqItem(question, answer));
    }

    /**
     * Suppresses the lint warning about the literal "FAQ" title passed to setText below.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView so the AppCompat activity is initialised before its
        // layout is inflated.
        super.onCreate(savedInstanceState);

        // Inflates activity_faq, makes it the content view and returns its binding, so every
        // binding access below depends on this line running first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_faq);

        // Assigned before any listener or adapter that reads it is created.
        activity = this;

        // Initializing Toolbar for the screen
        binding.toolbarMain.toolbarTitle.setText("FAQ");
        // The private method's (View) signature matches View.OnClickListener, so the reference can
        // be passed directly.
        binding.toolbarMain.ibBack.setOnClickListener(this::onBackButtonClick);

        // Html.fromHtml(String, int) exists only from API 24 (N); FROM_HTML_MODE_COMPACT separates
        // block elements with single line breaks. toString() then drops all spans, so paragraph
        // alignment and any link targets are lost and only the text with its line breaks is kept.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            addFaq("Cannot Save or Share image ?", Html.fromHtml("<html><body><p align=\"justify\">To share or download image from Motivational Quotes App you must allow Write Permission to app.<br><br>Please follow below steps<br>&#8226;    Go-To Settings<br>&#8226;    Go-To App Manage(App Settings)<br>&#8226;    Find out Motivational Quotes app  from installed application list and select.<br>&#8226;    Go-To Permission Section.<br>&#8226;    Turn on Storage Permission.</p></body></html>", Html.FROM_HTML_MODE_COMPACT).toString());
        } else {
            // The one-argument fromHtml is the only overload below API 24; it is deprecated on
            // newer releases, which is why the check above keeps it out of that path.
            addFaq("Cannot Save or Share image ?", Html.fromHtml("<html><body><p align=\"justify\">To share or download image from Motivational Quotes App you must allow Write Permission to app.<br><br>Please follow below steps<br>&#8226;    Go-To Settings<br>&#8226;    Go-To App Manage(App Settings)<br>&#8226;    Find out Motivational Quotes app  from installed application list and select.<br>&#8226;    Go-To Permission Section.<br>&#8226;    Turn on Storage Permission.</p></body></html>").toString());
        }

        // Each if/else pair adds exactly one entry, so the branch taken changes only how the HTML
        // is parsed, never how many items exist.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            // The question and answer are repeated in both branches; editing one branch without
            // the other makes the text differ between devices above and below API 24.
            addFaq("Problem in \"Always share on facebook\", Clear Default Share", Html.fromHtml("<html><body><p align=\"justify\">While sharing an image if you accidentally select Appliation like Facebook, WhatsApp, Twitter as Always, you need to clear default share from always to just once.<br><br>If you accidentally make Facebook as Always share and another time you did not want to share Facebook you just need to clear default option using below method.<br><br>Please follow below steps<br>&#8226;    Go-To Settings.<br>&#8226;    Go-To App Manage(App Settings).<br>&#8226;    Select Facebook(The app which you want to remove from default.) from application list.<br>&#8226;    Find out \"Open by default\" and select it.<br>&#8226;    Now you can get button called \"CLEAR DEFAULTS\", and work done.</p></body></html>", Html.FROM_HTML_MODE_COMPACT).toString());
        } else {
            addFaq("Problem in \"Always share on facebook\", Clear Default Share", Html.fromHtml("<html><body><p align=\"justify\">While sharing an image if you accidentally select Appliation like Facebook, WhatsApp, Twitter as Always, you need to clear default share from always to just once.<br><br>If you accidentally make Facebook as Always share and another time you did not want to share Facebook you just need to clear default option using below method.<br><br>Please follow below steps<br>&#8226;    Go-To Settings.<br>&#8226;    Go-To App Manage(App Settings).<br>&#8226;    Select Facebook(The app which you want to remove from default.) from application list.<br>&#8226;    Find out \"Open by default\" and select it.<br>&#8226;    Now you can get button called \"CLEAR DEFAULTS\", and work done.</p></body></html>").toString());
        }

        // The answer text in this pair holds a mailto anchor.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            // The anchor's href is discarded by toString(), so the address shows only because it
            // is also the anchor's visible text; it is not tappable in the list.
            addFaq("I have upgraded \"Premium Features\". Does this upgrade work across my all the devices?", Html.fromHtml("<html><body><p align=\"justify\">While you made purchase in Application using Gmail Id, purchased item will be stored on your gmail id, so if you use that gmail id in another device you can get your previous purchases without paying.<br><br>To restore your purchase in another device you must have to restore purchase using \"Restore Purchase\" button given in PREMIUM FEATURES screen.<br><br>If inner purchases are still not restored in your device then please forward us your purchase invoice mail at <a href=\"mailto:support@quotesapp.example\">support@quotesapp.example</a></p></body></html>", Html.FROM_HTML_MODE_COMPACT).toString());
        } else {
            addFaq("I have upgraded \"Premium Features\". Does this upgrade work across my all the devices?", Html.fromHtml("<html><body><p align=\"justify\">While you made purchase in Application using Gmail Id, purchased item will be stored on your gmail id, so if you use that gmail id in another device you can get your previous purchases without paying.<br><br>To restore your purchase in another device you must have to restore purchase using \"Restore Purchase\" button given in PREMIUM FEATURES screen.<br><br>If inner purchases are still not restored in your device then please forward us your purchase invoice mail at <a href=\"mailto:support@quotesapp.example\">support@quotesapp.example</a></p></body></html>").toString());
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            // Numeric character references such as the bullet entity are resolved to their
            // characters by fromHtml before toString(), so the stored answer holds the real
            // character.
            addFaq("How to Remove watermark?", Html.fromHtml("<html><body><p align=\"justify\">&#8226;    To remove Watermark i.e. \"Motivational Quotes App\" from the quotes you create, you need to purchase the REMOVE WATERMARK premium feature.<br><br>&#8226;    To purchase REMOVE WATERMARK feature, click on CROWN icon on top of the home screen and navigate to PREMIUM FEATURES then click on REMOVE WATERMARK.</p></body></html>", Html.FROM_HTML_MODE_COMPACT).toString());
        } else {
            addFaq("How to Remove watermark?", Html.fromHtml("<html><body><p align=\"justify\">&#8226;    To remove Watermark i.e. \"Motivational Quotes App\" from the quotes you create, you need to purchase the REMOVE WATERMARK premium feature.<br><br>&#8226;    To purchase REMOVE WATERMARK feature, click on CROWN icon on top of the home screen and navigate to PREMIUM FEATURES then click on REMOVE WATERMARK.</p></body></html>").toString());
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            addFaq("How to Add Your watermark?", Html.fromHtml("<html><body><p align=\"justify\">&#8226;    Write your quotes using double tap on center of the screen.<br><br>&#8226;    Click on the copyright icon \u00A9.<br><br>&#8226;    Watermark screen will let you type your own watermark text and change style.<br><br>&#8226;    Click on APPLY icon from top right corner to apply your changes.</p></body></html>", Html.FROM_HTML_MODE_COMPACT).toString());
        } else {
            addFaq("How to Add Your watermark?", Html.fromHtml("<html><body><p align=\"justify\">&#8226;    Write your quotes using double tap on center of the screen.<br><br>&#8226;    Click on the copyright icon \u00A9.<br><br>&#8226;    Watermark screen will let you type your own watermark text and change style.<br><br>&#8226;    Click on APPLY icon from top right corner to apply your changes.</p></body></html>").toString());
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            addFaq("Restore your purchase", Html.fromHtml("<html><body><p align=\"justify\">&#8226;    While you made purchase in Motivational Quotes App, your purchase stored in Primary Google email address that you added to your device, so if you want to restore your purchase you must have same google email address that you use to purchase.<br><br>&#8226;    To restore your purchases, go to PREMIUM FEATURES and click on RESTORE PURCHASE button but make sure you have TURNED ON YOUR INTERNET CONNECTION</p></body></html>", Html.FROM_HTML_MODE_COMPACT).toString());
        } else {
            addFaq("Restore your purchase", Html.fromHtml("<html><body><p align=\"justify\">&#8226;    While you made purchase in Motivational Quotes App, your purchase stored in Primary Google email address that you added to your device, so if you want to restore your purchase you must have same google email address that you use to purchase.<br><br>&#8226;    To restore your purchases, go to PREMIUM FEATURES and click on RESTORE PURCHASE button but make sure you have TURNED ON YOUR INTERNET CONNECTION</p></body></html>").toString());
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            // This answer is identical in the three entries that follow; they differ only in the
            // question.
            addFaq("Purchased REMOVE ADs Premium Feature but it still shows ads.", Html.fromHtml("<html><body><p align=\"justify\">&#8226;    There are two ways you can fix this problem:<br><br>1) Close the app completely and restart it keeping your internet on.<br>2) Navigate to PREMIUM FEATURE screen and click on RESTORE PURCHASE button.</p></body></html>", Html.FROM_HTML_MODE_COMPACT).toString());
        } else {
            addFaq("Purchased REMOVE ADs Premium Feature but it still shows ads.", Html.fromHtml("<html><body><p align=\"justify\">&#8226;    There are two ways you can fix this problem:<br><br>1) Close the app completely and restart it keeping your internet on.<br>2) Navigate to PREMIUM FEATURE screen and click on RESTORE PURCHASE button.</p></body></html>").toString());
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            addFaq("Purchased REMOVE WATERMARK Premium Feature but it still shows a Watermark.", Html.fromHtml("<html><body><p align=\"justify\">&#8226;    There are two ways you can fix this problem:<br><br>1) Close the app completely and restart it keeping your internet on.<br>2) Navigate to PREMIUM FEATURE screen and click on RESTORE PURCHASE button.</p></body></html>", Html.FROM_HTML_MODE_COMPACT).toString());
        } else {
            addFaq("Purchased REMOVE WATERMARK Premium Feature but it still shows a Watermark.", Html.fromHtml("<html><body><p align=\"justify\">&#8226;    There are two ways you can fix this problem:<br><br>1) Close the app completely and restart it keeping your internet on.<br>2) Navigate to PREMIUM FEATURE screen and click on RESTORE PURCHASE button.</p></body></html>").toString());
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            // Third entry sharing the same two-step answer; any wording change has to be made in
            // all six branches.
            addFaq("Purchased PREMIUM IMAGES but it still says to buy it while using an image.", Html.fromHtml("<html><body><p align=\"justify\">&#8226;    There are two ways you can fix this problem:<br><br>1) Close the app completely and restart it keeping your internet on.<br>2) Navigate to PREMIUM FEATURE screen and click on RESTORE PURCHASE button.</p></body></html>", Html.FROM_HTML_MODE_COMPACT).toString());
        } else {
            addFaq("Purchased PREMIUM IMAGES but it still says to buy it while using an image.", Html.fromHtml("<html><body><p align=\"justify\">&#8226;    There are two ways you can fix this problem:<br><br>1) Close the app completely and restart it keeping your internet on.<br>2) Navigate to PREMIUM FEATURE screen and click on RESTORE PURCHASE button.</p></body></html>").toString());
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            // The support URL here is bare text inside the paragraph, not an anchor, so it stays
            // plain text after conversion and is not a link.
            addFaq("How to Find out your In-app Purchases?", Html.fromHtml("<html><body><p align=\"justify\">&#8226;    Go to payments.google.com.<br><br>&#8226;    Find Other purchase activity.<br><br>&#8226;    Select View purchases<br><br>&#8226;    Select an order to see your receipt or Please follow below links for get your all purchase.<br>https://support.google.com/googleplay/answer/2850369?hl=en</p></body></html>", Html.FROM_HTML_MODE_COMPACT).toString());
        } else {
            addFaq("How to Find out your In-app Purchases?", Html.fromHtml("<html><body><p align=\"justify\">&#8226;    Go to payments.google.com.<br><br>&#8226;    Find Other purchase activity.<br><br>&#8226;    Select View purchases<br><br>&#8226;    Select an order to see your receipt or Please follow below links for get your all purchase.<br>https://support.google.com/googleplay/answer/2850369?hl=en</p></body></html>").toString());
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            // Paragraphs with no leading bullet entity show no bullet for their first sentence;
            // only the steps after the line breaks get one.
            addFaq("Uninstall Application Completely", Html.fromHtml("<html><body><p align=\"justify\">If you have multiple Google account in your device, and you want to restore IN-APP purchase in Motivational Quotes application then you have to first Uninstall Motivational Quotes application completely, follow below steps to uninstall application completely.<br><br>&#8226;    Go to Settings.<br><br>&#8226;    Select Apps (Manage Apps or App Manager).<br><br>&#8226;    Find and open the application that you want to uninstall<br><br>&#8226;    Then, open the overflow menu (3 vertical dots that displaying top right side), and choose Uninstall for all users.<br><br>&#8226;    Now you can switch Google account which you used to purchase in Motivational Quotes and Set as primary account of the your play store.</p></body></html>", Html.FROM_HTML_MODE_COMPACT).toString());
        } else {
            addFaq("Uninstall Application Completely", Html.fromHtml("<html><body><p align=\"justify\">If you have multiple Google account in your device, and you want to restore IN-APP purchase in Motivational Quotes application then you have to first Uninstall Motivational Quotes application completely, follow below steps to uninstall application completely.<br><br>&#8226;    Go to Settings.<br><br>&#8226;    Select Apps (Manage Apps or App Manager).<br><br>&#8226;    Find and open the application that you want to uninstall<br><br>&#8226;    Then, open the overflow menu (3 vertical dots that displaying top right side), and choose Uninstall for all users.<br><br>&#8226;    Now you can switch Google account which you used to purchase in Motivational Quotes and Set as primary account of the your play store.</p></body></html>").toString());
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            // The extra spaces before the last step's text are kept as written.
            addFaq("Switch Google accounts in a Google Play app", Html.fromHtml("<html><body><p align=\"justify\">If you have problem in restoring purchases then it can be the issue of multiple account you are using on Google Play app, because when you install Motivational Quotes app from google play store and purchase from another google account that you made primary account later(while adding another google account after some time).<br><br>&#8226;    Open a Google Play app.<br><br>&#8226;    Tap Menu (If you don't see the menu icon in the top left corner, tap back until you're on the app home screen).<br><br>&#8226;    Look for the name and email address of the account you're using at the top of the screen.<br><br>&#8226;    Tap the Down arrow.<br><br>&#8226;        Tap the account you want to use.(Now selected google account is your primary google of the play store).</p></body></html>", Html.FROM_HTML_MODE_COMPACT).toString());
        } else {
            addFaq("Switch Google accounts in a Google Play app", Html.fromHtml("<html><body><p align=\"justify\">If you have problem in restoring purchases then it can be the issue of multiple account you are using on Google Play app, because when you install Motivational Quotes app from google play store and purchase from another google account that you made primary account later(while adding another google account after some time).<br><br>&#8226;    Open a Google Play app.<br><br>&#8226;    Tap Menu (If you don't see the menu icon in the top left corner, tap back until you're on the app home screen).<br><br>&#8226;    Look for the name and email address of the account you're using at the top of the screen.<br><br>&#8226;    Tap the Down arrow.<br><br>&#8226;        Tap the account you want to use.(Now selected google account is your primary google of the play store).</p></body></html>").toString());
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            // Last entry added, so it sits at the final position of the list handed to the
            // adapter.
            addFaq("Any other questions?", Html.fromHtml("<html><body><p align=\"justify\">&#8226;    You can send us a message, from navigation menu click on CONTACT US.<br><br>&#8226;    Write your questions and submit, we will respond you in a short time.<br><br>&#8226;    You can also share your queries and feedback through an email at support@quotesapp.example</p></body></html>", Html.FROM_HTML_MODE_COMPACT).toString());
        } else {
            addFaq("Any other questions?", Html.fromHtml("<html><body><p align=\"justify\">&#8226;    You can send us a message, from navigation menu click on CONTACT US.<br><br>&#8226;    Write your questions and submit, we will respond you in a short time.<br><br>&#8226;    You can also share your queries and feedback through an email at support@quotesapp.example</p></body></html>").toString());
        }

        // LinearLayoutManager built with only a Context lays items out vertically, one per row,
        // top to bottom.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        binding.rvFaq.setLayoutManager(manager);

        // Receives the filled list reference and the row_layout_faq resource for each row;
        // creating it after all addFaq calls means nothing needs to notify it of later changes.
        adapter = new ExpandableItemAdapter(faqItems, R.layout.row_layout_faq, activity);
        // Attaching the adapter last means the RecyclerView gets its layout manager and full data
        // before its first layout pass.
        binding.rvFaq.setAdapter(adapter);
    }
}
