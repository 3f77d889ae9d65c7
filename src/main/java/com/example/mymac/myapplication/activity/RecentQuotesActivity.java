package com.example.mymac.myapplication.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mymac.myapplication.adapter.RecentQuotesAdapter;
import com.example.mymac.myapplication.databinding.PremiumAdBinding;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.RecentQuote;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.example.mymac.myapplication.utils.EndlessRecyclerOnScrollListener;
import com.example.mymac.myapplication.utils.QuoteDatabaseHelper;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import java.util.ArrayList;

/**
 * Screen that shows recent quotes from the local database in pages, with a scroll-to-top button
 * and a banner ad whose network is chosen by remote configuration.
 */
public class RecentQuotesActivity extends AppCompatActivity {

    QuoteDatabaseHelper quoteRepository;
    ArrayList<RecentQuote> quotes = new ArrayList<>();
    /**
     * Starts at 1 for the first page; loadMoreQuotes advances it before reading the next page.
     */
    int pageNumber = 1;
    RecentQuotesAdapter adapter;
    EndlessRecyclerOnScrollListener scrollListener;
    PremiumAdBinding binding;
    Activity activity;
    AdView adView;
    private FirebaseRemoteConfig remoteConfig;

    /**
     * Returns true only when the package lookup succeeds. A missing package throws
     * NameNotFoundException, which is caught so the result stays false.
     */
    private boolean isFacebookInstalled() {
        boolean installed = false;
        try {
            // Getting Application Info using Facebook Package
            this.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return installed;
    }

    private void onBackButtonClick(View view) {
        playSound(R.raw.button_tap);
        // Calls onBackPress Method when back button is clicked
        onBackPressed();
    }

    private void onScrollToTopClick(View view) {
        playSound(R.raw.button_tap);
        // Scroll to top of the list
        binding.recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Runs when the fetch completes. On failure nothing is activated, the helper fields keep their
     * earlier values and this screen requests no ad.
     */
    private void onConfigFetched(Task<Void> task) {
        if (task.isSuccessful()) {
            // Activating the configuration we got from firebase console.
            remoteConfig.activate().addOnCompleteListener(this, activated -> {

            // Reading the fetched values from remote config.
            String adNetwork = remoteConfig.getString(StorageAdHelper.adNetworkPrefKey);
            String nativeAdNetwork = remoteConfig.getString(StorageAdHelper.nativeAdNetworkPrefKey);
            String duration = remoteConfig.getString(StorageAdHelper.durationPrefKey);

            // Matches case-insensitively, so any capitalisation of the word sets the flag; every
            // other value, an empty one included, clears it.
            StorageAdHelper.useFacebookAds = adNetwork.equalsIgnoreCase("facebook");

            StorageAdHelper.useFacebookNativeAds = nativeAdNetwork.equalsIgnoreCase("facebook");

            // A duration that is not a whole number throws NumberFormatException here, and the ad
            // request below is then never reached.
            StorageAdHelper.adDelayMillis = Long.parseLong(duration);

            // Ads are requested only when the user has not removed them; the helper fields above
            // are updated either way.
            if (!AppPrefs.isRemoveAds(activity)) {
                loadAds();
            }
            });
        }
    }

    /**
     * Each call creates its own player, so rapid taps can overlap instead of cutting each other
     * off.
     */
    private void playSound(int rawSound) {
        // Plays sound from raw resource if sound is turned on
        if (AppPrefs.isSoundOn(activity)) {
            // create can return null when the resource cannot be prepared; the exception that
            // follows is caught and only printed.
            MediaPlayer mediaPlayer = MediaPlayer.create(activity, rawSound);
            try {
                // Checks for whether already a sound effect is being played or not
                // If yes then stops the ongoing sound and plays the new sound
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(activity, rawSound);
                    mediaPlayer.start();
                } else {
                    mediaPlayer.start();
                }
                // Releases Media from memory once sound effect is played
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the network key by its literal name rather than through the helper key. The Facebook
     * banner is used only when that app is installed; otherwise the Google banner in the layout is
     * loaded.
     */
    private void loadAds() {

        if (remoteConfig.getString("ad_network_mq").equalsIgnoreCase("facebook")) {

            if (isFacebookInstalled()) {

                // Instantiate an AdView view
                adView = new AdView(activity, getResources()
                        .getString(R.string.fb_recent_quotes_banner), AdSize.BANNER_HEIGHT_50);
                // Find the Ad Container
                LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
                // Add the ad view to your activity layout
                adContainer.addView(adView);

                // Request an ad
                AdView.AdViewLoadConfigBuilder buildLoadAdConfig = adView.buildLoadAdConfig();

                buildLoadAdConfig.withAdListener(new AbstractAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        super.onAdLoaded(ad);
                        // The container is shown only once an ad has actually loaded.
                        adContainer.setVisibility(View.VISIBLE);
                    }
                });
                adView.loadAd(buildLoadAdConfig.build());
            } else {
                AdRequest adRequest = new AdRequest.Builder().build();
                binding.adView.loadAd(adRequest);
                binding.adView.setAdListener(new AdListener() {

                    /**
                     * Called when an ad request failed.
                     */
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        // A failed request hides the banner so it takes no space.
                        binding.adView.setVisibility(View.GONE);
                    }

                    /**
                     * Called when an ad has been successfully loaded.
                     */
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        binding.adView.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            binding.adView.loadAd(adRequest);
            binding.adView.setAdListener(new AdListener() {

                /**
                 * Called when an ad request failed.
                 */
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    binding.adView.setVisibility(View.GONE);
                }

                /**
                 * Called when an ad has been successfully loaded.
                 */
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    binding.adView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Defaults come from the XML resource until fetched values are activated. The 3600 second
     * argument lets a result younger than an hour be reused without a network call. The listener
     * is bound to this activity, so it is dropped when the activity stops.
     */
    private void fetchRemoteConfig() {

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();

        // Here remoteConfig is the object of the remote config class of firebase.
        // Setting different configuration parameters with the remote configuration file.
        remoteConfig.setConfigSettingsAsync(configSettings);
        // In-app default values, remote_config is the xml resource holding the defaults.
        remoteConfig.setDefaultsAsync(R.xml.remote_config);

        // To fetch data from firebase console whenever available.
        // Expire time of cache is decided here 3600 means it will expire after every hour and
        // recheck the data for any changes.
        remoteConfig.fetch(3600)
                .addOnCompleteListener(this, this::onConfigFetched);
    }

    /**
     * Appends the rows of the next page to the existing list.
     */
    public void loadMoreQuotes() {
        // Fetches next set of values from the database and adds to current list
        quotes.addAll(quoteRepository.getRecentQuotes(++pageNumber));
        adapter.notifyDataSetChanged();
    }

    /**
     * position must lie between 0 and size minus one, or remove throws IndexOutOfBoundsException.
     */
    public void removeQuote(int position) {
        // Removes data from the list and updates the adapter
        quotes.remove(position);
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigning DataBinding Object with the data binding layout file
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recent_quotes);
        // Must be set before fetchRemoteConfig, whose completion handler and ad loading use this
        // field.
        activity = this;

        // Setting up ToolbarPremium
        binding.toolbarPremium.titleView.setText("Recent Quotes");
        binding.toolbarPremium.imageView.setOnClickListener(this::onBackButtonClick);

        // Initialize the firebase remote config object
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // The fetch is asynchronous, so the list below is set up without waiting for it.
        fetchRemoteConfig();

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(manager);
        quoteRepository = new QuoteDatabaseHelper(activity);
        quotes.addAll(quoteRepository.getRecentQuotes(pageNumber));
        adapter = new RecentQuotesAdapter(quotes, R.layout.layout_recent_quotes, activity);
        binding.recyclerView.setAdapter(adapter);
        scrollListener = new EndlessRecyclerOnScrollListener(manager) {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);

                // Shows the scroll-to-top button once the list is scrolled past the tenth item
                if (manager.findFirstVisibleItemPosition() > 10) {
                    binding.fab.show();
                } else {
                    binding.fab.hide();
                }
            }

            @Override
            public void onLoadMore(int current_page, int totalItemsCount, RecyclerView view) {
                // More rows are loaded only once the list holds at least 30 items; at 29 or fewer
                // no further load is attempted.
                if (quotes.size() > 29) {
                    loadMoreQuotes();
                }
            }
        };
        binding.recyclerView.addOnScrollListener(scrollListener);
        binding.fab.setOnClickListener(this::onScrollToTopClick);
    }

    @Override
    protected void onDestroy() {
        // Both banners are destroyed; the Facebook one stays null unless that path ran.
        super.onDestroy();
        // To check banner google ad exists
        if (binding.adView != null) {
            // To remove instance if already loaded
            binding.adView.destroy();
        }
        // To check banner Facebook ad exists
        if (adView != null) {
            // To remove instance if already loaded
            adView.destroy();
        }
    }

    @Override
    protected void onPause() {
        // Only the Google banner is paused here.
        super.onPause();
        // To check banner google ad exists
        if (binding.adView != null) {
            // To stop ad refresh when application goes in background
            binding.adView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // To check banner google ad exists
        if (binding.adView != null) {
            // To re-enable ad refresh after app comes to foreground from background
            binding.adView.resume();
        }
    }
}
