/*
 * Shows a scrolling list of quotes read from a local quote database, with a category spinner in
 * the toolbar, a scroll-to-top button and a banner ad. onCreate wires everything together. It
 * starts a remote config fetch, fills the list with random quotes, and attaches an endless-scroll
 * listener that appends more quotes for the selected category. It then builds the spinner from an
 * "All" entry followed by the database categories. The quotes list is shared by the adapter, the
 * scroll listener and the spinner listener; each one changes it and then notifies the adapter.
 * Once the fetched config is activated, ad flags in StorageAdHelper are set and, unless ads are
 * removed, a banner is loaded from one of two networks.
 */
package com.example.mymac.myapplication.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mymac.myapplication.adapter.SampleQuotesAdapter;
import com.example.mymac.myapplication.databinding.AdBannerBinding;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.Category;
import com.example.mymac.myapplication.model.Quote2;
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
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

public class SampleQuotesActivity extends AppCompatActivity {

    Activity activity;
    AdBannerBinding binding;
    private  FirebaseRemoteConfig remoteConfig;
    ArrayList<Category> categories = new ArrayList<>();
    ArrayList<Quote2> quotes = new ArrayList<>();
    QuoteDatabaseHelper quoteDatabase;
    /**
     * Passed to every "Excluding" database query; the spinner listener resets it to an empty
     * string whenever a category is selected.
     */
    public String filter = "";
    AdView adView;
    EndlessRecyclerOnScrollListener scrollListener;
    CategoryAdapter categoryAdapter;
    SampleQuotesAdapter quoteAdapter;
    int pageIndex;

    /**
     * Reports whether the package "com.facebook.katana" is installed: a NameNotFoundException from
     * the lookup means it is absent. loadBannerAd uses the result to choose between the two banner
     * networks.
     */
    private boolean isFacebookInstalled() {
        try {
            getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(SampleQuotesActivity.this, R.layout.activity_sample_quotes);
        activity = SampleQuotesActivity.this;
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // The settings are built with no options set. The defaults from R.xml.remote_config are
        // what getString returns until fetched values are activated.
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config);
        fetchRemoteConfig();
        binding.toolbarBanner.ibBack.setOnClickListener(v -> onBackClicked(v));

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(layoutManager);


        quoteDatabase = new QuoteDatabaseHelper(activity);
        // The first page of random quotes is added before the adapter is created. The adapter is
        // given this same list object, so later add and clear calls show up once it is notified.
        quotes.addAll(quoteDatabase.getRandomQuotes());

        quoteAdapter = new SampleQuotesAdapter(quotes, R.layout.layout_sample_quotes, activity);
        binding.recyclerView.setAdapter(quoteAdapter);

        scrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = layoutManager.findFirstVisibleItemPosition();
                // The button appears only once the first visible item is at position 11 or later,
                // and hides again at 10 or below.
                if (position > 10) {
                    binding.fab.show();
                } else {
                    binding.fab.hide();
                }
            }

            // The list size just before the latest append, which both notify helpers use as the
            // range start. For example, if the size goes from 20 to 40, items 20 to 39 are
            // reported inserted (start 20, count 20).
            int insertStart;

            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                insertStart = quotes.size();

                // Position 0 is the "All" entry added in onCreate. Any other position indexes
                // straight into categories to get that category's value for the query.
                if (binding.toolbarBanner.spCategory.getSelectedItemPosition() == 0) {//All

                    quotes.addAll(quoteDatabase.getRandomQuotesExcluding(filter));
                    // The notification is posted to run after the current scroll callback returns,
                    // because RecyclerView rejects adapter change notifications made during a
                    // scroll callback.
                    Handler handler = new Handler();
                    handler.post(() -> notifyQuotesInserted());
                } else {
                    quotes.addAll(quoteDatabase.getQuotesByCategoryExcluding(filter,
                            categories.get(binding.toolbarBanner.spCategory.getSelectedItemPosition()).getValue()));
                    Handler handler = new Handler();
                    handler.post(() -> notifyQuotesChanged());
                }
            }

            private void notifyQuotesInserted() {
                quoteAdapter.notifyItemRangeInserted(insertStart, quotes.size() - insertStart);
            }

            // Reports the same inserted range as notifyQuotesInserted; it is used for the category
            // branch.
            private void notifyQuotesChanged() {
                quoteAdapter.notifyItemRangeInserted(insertStart, quotes.size() - insertStart);
            }
        };
        binding.recyclerView.addOnScrollListener(scrollListener);

        // The synthetic "All" category, with value "0", must be added first so that spinner
        // position 0 maps to it and position n maps to categories.get(n).
        Category category = new Category();
        category.setLabel("All");
        category.setValue("0");
        categories.add(category);
        categories.addAll(quoteDatabase.getCategories());
        categoryAdapter = new CategoryAdapter(categories, R.layout.layout_sample_quotes_category, activity);
        binding.toolbarBanner.spCategory.setAdapter(categoryAdapter);
        binding.toolbarBanner.spCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting any entry restarts paging from scratch. The list is emptied and the
                // adapter told, and the scroll listener is reset so its page counting starts over
                // for the new category.
                pageIndex = 0;
                filter = "";
                quotes.clear();
                quoteAdapter.notifyDataSetChanged();
                scrollListener.reset();
                if (position > 0) {
                    // getItem returns the category's value, not its label, so the database is
                    // queried by that value string.
                    String category = categoryAdapter.getItem(position).toString();
                    quotes.addAll(quoteDatabase.getQuotesByCategory(category));
                    quoteAdapter.notifyDataSetChanged();
                } else {
                    quotes.addAll(quoteDatabase.getRandomQuotesExcluding(filter));
                    quoteAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.fab.setOnClickListener(v -> onScrollTopClicked(v));
    }

    /**
     * Spinner adapter over the shared categories list. getItem returns a category's value while
     * getView shows its label, and rows are reused through a ViewHolder kept in each view's tag.
     */
    private class CategoryAdapter extends BaseAdapter {
        ArrayList<Category> categories;
        int layoutRes;
        Activity context;

        CategoryAdapter(ArrayList<Category> list, int layoutRes, Activity context) {
            this.categories = list;
            this.layoutRes = layoutRes;
            this.context = context;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Object getItem(int position) {
            return categories.get(position).getValue();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row is inflated only when no recycled view is offered. On reuse, the holder stored
            // in the tag saves a findViewById call.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
                viewHolder.categoryName = (TextView) convertView.findViewById(R.id.tv_sample_quotes_category);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.categoryName.setText(categories.get(position).getLabel());
            return convertView;
        }

        class ViewHolder {
            TextView categoryName;
        }
    }

    private void onBackClicked(View view) {
        playTapSound(R.raw.button_tap);
        onBackPressed();
    }

    private void onScrollTopClicked(View view) {
        playTapSound(R.raw.button_tap);
        binding.recyclerView.smoothScrollToPosition(0);
    }

    /**
     * The ad flags and the banner depend on task.isSuccessful(). When it is false, nothing here changes and
     * no banner is requested.
     */
    private void onConfigFetched(Task<Void> task) {
        if (task.isSuccessful()) {
            // The flags are read only after activation completes, so they reflect the fetched
            // values rather than only the defaults.
            remoteConfig.activate().addOnCompleteListener(this, activated -> {
            StorageAdHelper.useFacebookAds = remoteConfig.getString(StorageAdHelper.adNetworkPrefKey).
                    equalsIgnoreCase("facebook");
            StorageAdHelper.useFacebookNativeAds = remoteConfig.getString(StorageAdHelper.nativeAdNetworkPrefKey).
                    equalsIgnoreCase("facebook");
            // The duration string is parsed as a long; a non-numeric value makes parseLong throw
            // NumberFormatException here.
            StorageAdHelper.adDelayMillis = Long.parseLong(remoteConfig.getString(StorageAdHelper.durationPrefKey));
            if (!AppPrefs.isRemoveAds(activity)) {
                loadBannerAd();
            }
            });
        }
    }

    /**
     * Plays a raw resource only when the sound preference is on, using a new MediaPlayer for each
     * call. The player releases itself on completion. If MediaPlayer.create returns null (it does
     * when the resource can't be prepared), the resulting exception is caught and only printed.
     */
    private void playTapSound(int raw) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mediaPlayer = MediaPlayer.create(activity, raw);
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(activity, raw);
                    mediaPlayer.start();
                } else {
                    mediaPlayer.start();
                }

                mediaPlayer.setOnCompletionListener(MediaPlayer::release);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    private void loadBannerAd() {

        // A Facebook banner is used only when the "ad_network_mq" config value is "facebook" and
        // the Facebook app is installed; in every other case the Google banner from the layout is
        // loaded.
        if (remoteConfig.getString("ad_network_mq").equalsIgnoreCase("facebook") && isFacebookInstalled()) {
            adView = new AdView(SampleQuotesActivity.this, getResources().getString(R.string.fb_sample_quotes_banner), AdSize.BANNER_HEIGHT_50);

            LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

            adContainer.addView(adView);

            AdView.AdViewLoadConfigBuilder loadAdConfigBuilder = adView.buildLoadAdConfig();

            AbstractAdListener adListener = new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    // The container is made visible only once a Facebook ad has actually loaded.
                    adContainer.setVisibility(View.VISIBLE);
                }
            };

            loadAdConfigBuilder = loadAdConfigBuilder.withAdListener(adListener);

            adView.loadAd(loadAdConfigBuilder.build());

        } else {

            // The Google banner is hidden if loading fails and shown once an ad loads.
            AdRequest adRequest = new AdRequest.Builder().build();
            binding.adView.loadAd(adRequest);
            binding.adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    binding.adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    binding.adView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void fetchRemoteConfig() {
        // The 3600 argument is the cache expiration in seconds: values fetched less than an hour
        // ago are reused without a network fetch. Binding the listener to this activity ties its
        // delivery to the activity's lifecycle.
        remoteConfig.fetch(3600L).addOnCompleteListener(this, task -> onConfigFetched(task));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lifecycle events are forwarded to the Google banner from the layout; the same null check
        // is used in onPause and onResume.
        if (binding.adView != null)
            binding.adView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (binding.adView != null)
            binding.adView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (binding.adView != null)
            binding.adView.resume();
    }
}
