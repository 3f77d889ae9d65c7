/*
 * Shows a full-screen, horizontally paged dialog of quotes that reuses the quote list owned by
 * whichever host opened it: MainActivity's motivation fragment, LikedQuotesActivity or
 * QuotesListActivity. onCreateView reads the start index from the "ScrollPos" argument, builds a
 * QuotesAdapter over the host's list, snaps one page per swipe and tracks the shown index in
 * currentPosition. Each settled page change asks the host to run its ad flow and re-checks whether
 * the banner should give way to a native ad item. onLoadMore asks the host to fetch more. On
 * dismissal the host learns the dialog closed and which index to return to.
 */
package com.example.mymac.myapplication.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.example.mymac.myapplication.activity.LikedQuotesActivity;
import com.example.mymac.myapplication.activity.MainActivity;
import com.example.mymac.myapplication.activity.QuotesListActivity;
import com.example.mymac.myapplication.adapter.QuotesAdapter;
import com.example.mymac.myapplication.databinding.LikedQuotesBinding;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.example.mymac.myapplication.utils.EndlessRecyclerOnScrollListener;
import com.example.mymac.myapplication.utils.QuoteItemAnimator;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class DF_Liked_Quotes extends DialogFragment implements QuotesAdapter.AdActionListener {
    public LikedQuotesBinding binding;

    private Activity activity;

    public QuotesAdapter adapter;
    /**
     * Index of the page currently snapped into view, in the host's list; it is also sent back to
     * the host when the dialog is dismissed.
     */
    public int currentPosition = 0;
    /**
     * Index shown before the latest settled swipe; it is only updated here and logged, not read by
     * other code in this class.
     */
    public int previousPosition = 0;

    /**
     * Starting index taken from the arguments, kept apart so the initial scrollToPosition uses the
     * requested index even after swipes move currentPosition.
     */
    int savedScrollPosition = 0;
    private AdView facebookAdView;
    private com.google.android.gms.ads.AdView adMobView;

    @Override
    @SuppressLint({"HardwareIds"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frameless full-screen style has to be set in onCreate, before the dialog is built,
        // for it to take effect.
        setStyle(STYLE_NO_FRAME, R.style.QUDemoFullStyle);
        // The binding is inflated once per fragment instance, here rather than in onCreateView,
        // and onCreateView returns its root.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_liked_quote, null, false);

        activity = getActivity();

        if (null != getDialog() && null != getDialog().getWindow()) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
    }
    private void refreshNativeAdVisibility() {
        try {

            // Picks the list by host type, in the same order of checks used elsewhere in this
            // class; any host that is neither MainActivity nor LikedQuotesActivity is cast to
            // QuotesListActivity, and a bad cast or an out-of-range index lands in the catch
            // below.
            Object currentItem = activity instanceof MainActivity ? ((MainActivity) activity).getMotivationFragment().items.get(currentPosition) : activity instanceof LikedQuotesActivity ? ((LikedQuotesActivity) activity).quoteItems.get(currentPosition) : ((QuotesListActivity)activity).items.get(currentPosition);

            // A native ad item from either ad library already fills the page, so the banner zone
            // is hidden with INVISIBLE, which keeps its space so the pager does not resize, and
            // the AdMob banner is paused rather than destroyed so it can resume on the next quote.
            if (currentItem instanceof com.google.android.gms.ads.nativead.NativeAd || currentItem instanceof NativeAd) {
                binding.adZoneLayout.setVisibility(View.INVISIBLE);
                if (adMobView != null)
                    adMobView.pause();
            } else {
                binding.adZoneLayout.setVisibility(View.VISIBLE);
                if (adMobView != null)
                    adMobView.resume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when either of the two named packages is installed; loadAds uses this to choose
     * between the Facebook and AdMob banners.
     */
    private boolean isFacebookInstalled() {
        try {
            activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException exception) {
            try {
                activity.getPackageManager().getApplicationInfo("com.facebook.lite", 0);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    @Override
    @SuppressLint({"HardwareIds"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding.ivBack.setOnClickListener(v -> onBackClicked(v));

        WrapContentLinearLayoutManager mQuotesLayoutManager;

        // getArguments() must be non-null and carry "ScrollPos", otherwise this throws; all three
        // position fields start at the same index, e.g. 5.
        savedScrollPosition = previousPosition = currentPosition = getArguments().getInt("ScrollPos");

        Window window = getDialog().getWindow();

        // Sets a black status bar and clears the light-status-bar flag so the status icons are
        // drawn light on the dark background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        mQuotesLayoutManager = new WrapContentLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);

        // The adapter is built only when the host list is non-empty, so adapter stays null for an
        // empty list, and callers below check for that. The host's "shown" flag is set at the same
        // time and cleared again in onDismiss.
        if (activity instanceof LikedQuotesActivity) {
            if (((LikedQuotesActivity) activity).quoteItems.size() > 0) {
                ((LikedQuotesActivity) activity).fragmentShown = true;
                adapter = new QuotesAdapter(((LikedQuotesActivity) activity).quoteItems, activity, this, this);
            }
        } else if (activity instanceof QuotesListActivity) {
            if (((QuotesListActivity) activity).items.size() > 0) {
                ((QuotesListActivity) activity).likedFragmentShown = true;
                adapter = new QuotesAdapter(((QuotesListActivity) activity).items, activity, this, this);
            }
        } else {
            try {
                if (((MainActivity) activity).getMotivationFragment() != null) {
                    if (((MainActivity) activity).getMotivationFragment().items.size() > 0) {
                        ((MainActivity) activity).likedQuotesOpen = true;
                        adapter = new QuotesAdapter(((MainActivity) activity).getMotivationFragment().items, activity, this, this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        // PagerSnapHelper makes each fling settle on exactly one item, which is what lets
        // findSnapView below give a single current page.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.rvLikedQuotes);

        binding.rvLikedQuotes.setLayoutManager(mQuotesLayoutManager);

        if (adapter != null)
            binding.rvLikedQuotes.setAdapter(adapter);

        binding.rvLikedQuotes.setItemAnimator(new QuoteItemAnimator());

        // Page changes are handled on the idle state rather than on every scroll event, so one
        // settled swipe triggers one host ad request.
        EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener(mQuotesLayoutManager) {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        View snapView = snapHelper.findSnapView(mQuotesLayoutManager);
                        if (snapView != null) {
                            // Only a real page change counts: a swipe that settles back on the
                            // same index, e.g. 5 to 5, triggers no ad flow and no position update.
                            if (currentPosition != mQuotesLayoutManager.getPosition(snapView)) {

                                previousPosition = currentPosition;
                                currentPosition = mQuotesLayoutManager.getPosition(snapView);

                                Log.d("AdViewHolder_id", "current " + currentPosition);
                                Log.d("AdViewHolder_id", "previousPosition " + previousPosition);

                                // With ads removed neither the host's ad flow nor the banner
                                // visibility check runs; each host type has its own method and
                                // pending-state field for this.
                                if (!AppPrefs.isRemoveAds(activity)) {
                                    if (activity instanceof MainActivity) {
                                        ((MainActivity) activity).pendingAction = "SwipeInter";
                                        ((MainActivity) activity).showAdThenNavigate();
                                    } else if (activity instanceof LikedQuotesActivity) {
                                        ((LikedQuotesActivity) activity).previousScreen = "";
                                        ((LikedQuotesActivity) activity).showInterstitialOrFinish();
                                    } else if (activity instanceof QuotesListActivity) {
                                        ((QuotesListActivity) activity).pendingScreen = "";
                                        ((QuotesListActivity) activity).handleExitRequest();
                                    }

                                    refreshNativeAdVisibility();
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView recyclerView) {
                // Paging runs only for MainActivity and QuotesListActivity and only once the list
                // holds more than 19 items, e.g. 20 items fetch more while 19 do nothing;
                // LikedQuotesActivity lists are never extended from here.
                if (activity instanceof MainActivity) {
                    if (((MainActivity) activity).getMotivationFragment() != null) {
                        if (((MainActivity) activity).getMotivationFragment().items.size() > 19) {
                            ((MainActivity) activity).getMotivationFragment().isPaging = true;
                            ((MainActivity) activity).getMotivationFragment().fetchQuotes(((MainActivity) activity).getMotivationFragment().quoteIds, true);
                        }
                    }
                } else if (activity instanceof QuotesListActivity) {
                    if (((QuotesListActivity) activity).items.size() > 19) {
                        ((QuotesListActivity) activity).loadingMore = true;
                        ((QuotesListActivity) activity).loadQuotes(true);
                    }
                }
            }
        };

        binding.rvLikedQuotes.addOnScrollListener(scrollListener);

        // Skips the initial jump when there is no adapter or it has no items, since there is no
        // position to scroll to.
        if (adapter != null && adapter.getItemCount() > 0)
            binding.rvLikedQuotes.scrollToPosition(savedScrollPosition);

        // Replaces the listener set at the top of this method, so a tap on ivBack plays the tap
        // sound and dismisses this dialog instead of calling the activity's back handling.
        binding.ivBack.setOnClickListener(v -> onCloseClicked(v));

        // Ads
        if (!AppPrefs.isRemoveAds(activity)) {
            loadAds();
        }

        return binding.getRoot();
    }

    private void onBackClicked(View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        activity.onBackPressed();
    }

    private void onCloseClicked(View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dismiss();
    }

    private void loadAds() {
        // The Facebook banner is used only when the flag is on and one of the two packages is
        // installed; in every other case an AdMob banner is loaded instead.
        if (StorageAdHelper.useFacebookAds && isFacebookInstalled()) {
            if (activity instanceof MainActivity) {
                // MainActivity hosts use the home-details banner ID; both other hosts share the
                // liked-details ID.
                facebookAdView = new AdView(activity, getResources().getString(R.string.fb_home_details_banner), AdSize.BANNER_HEIGHT_50);
            } else {
                facebookAdView = new AdView(activity, getResources().getString(R.string.fb_liked_details_banner), AdSize.BANNER_HEIGHT_50);
            }

            LinearLayout adContainer = binding.bannerContainer;
            // The Facebook view is added to the container before it loads; the container becomes
            // visible only in onAdLoaded, and visibility is then re-checked against the current
            // quote.
            adContainer.addView(facebookAdView);
            AdView.AdViewLoadConfigBuilder loadAdConfig = facebookAdView.buildLoadAdConfig();
            AdListener adListener = new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    adContainer.setVisibility(View.VISIBLE);
                    refreshNativeAdVisibility();
                }
            };

            loadAdConfig.withAdListener(adListener);
            facebookAdView.loadAd(loadAdConfig.build());
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();

            // The AdMob view is attached to binding.adView only after it loads, and a failure to
            // load empties that slot.
            adMobView = new com.google.android.gms.ads.AdView(activity);

            if (activity instanceof MainActivity) {
                adMobView.setAdUnitId(getString(R.string.gl_home_details_banner));
            } else {
                adMobView.setAdUnitId(getString(R.string.gl_liked_details_banner));
            }

            adMobView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adMobView.loadAd(adRequest);

            adMobView.setBackgroundColor(getResources().getColor(R.color.black));

            adMobView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    binding.adView.removeAllViews();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    binding.adView.removeAllViews();
                    binding.adView.addView(adMobView);
                    refreshNativeAdVisibility();
                }
            });
        }
    }

    /**
     * Both banners are destroyed with the view, since each is rebuilt by loadAds the next time
     * onCreateView runs.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }

        if (adMobView != null) {
            adMobView.destroy();
        }
    }

    /**
     * Adapter callback: each host type shows its own remove-ads dialog, and other hosts are
     * ignored.
     */
    @Override
    public void onAdRemoved() {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showRemoveAdsDialog();
        } else if (activity instanceof LikedQuotesActivity) {
            ((LikedQuotesActivity) activity).showRemoveAdsDialog();
        } else if (activity instanceof QuotesListActivity) {
            ((QuotesListActivity) activity).showRemoveAdsDialog();
        }
    }

    /**
     * Adapter callback: each host type shows its own remove-watermark dialog.
     */
    @Override
    public void onQuoteRemoved() {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showRemoveWatermarkDialog();
        } else if (activity instanceof LikedQuotesActivity) {
            ((LikedQuotesActivity) activity).showRemoveWatermarkDialog();
        } else if (activity instanceof QuotesListActivity) {
            ((QuotesListActivity) activity).showRemoveWatermarkDialog();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Detaches the adapter's download listener so it no longer points into this closed dialog.
        if (null != adapter)
            adapter.removeDownloadListener();

        // For each host, clears the flag set in onCreateView, starts its ad or exit flow, then
        // tries to scroll its own list to currentPosition; failures in that scroll are ignored so
        // dismissal still completes.
        if (activity instanceof LikedQuotesActivity) {
            ((LikedQuotesActivity) activity).fragmentShown = false;
            ((LikedQuotesActivity) activity).showInterstitialOrFinish();
            try {
                ((LikedQuotesActivity) activity).scrollToPosition(currentPosition);
            } catch (Exception e) {

            }
        } else if (activity instanceof QuotesListActivity) {
            ((QuotesListActivity) activity).likedFragmentShown = false;
            ((QuotesListActivity) activity).handleExitRequest();
            try {
                ((QuotesListActivity) activity).scrollToPosition(currentPosition);
            } catch (Exception e) {

            }
        } else if (activity instanceof MainActivity) {
            ((MainActivity) activity).pendingAction = "CloseDialog";
            ((MainActivity) activity).likedQuotesOpen = false;
            ((MainActivity) activity).showAdThenNavigate();
            try {
                ((MainActivity) activity).refreshMotivationPage(currentPosition);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Destroys whichever banners exist and collapses the zone with GONE, unlike the INVISIBLE used
     * for native ad pages, so the pager can take the freed space.
     */
    public void destroyAds() {
        try {
            if (adMobView != null) {
                adMobView.destroy();
                binding.adZoneLayout.setVisibility(View.GONE);
            }
            if (facebookAdView != null) {
                facebookAdView.destroy();
                binding.adZoneLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws every item after the host changed the shared list; this needs an adapter, which
     * exists only if the list was non-empty in onCreateView.
     */
    public void reloadQuotes() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes one item through the adapter and dismisses the dialog once the last item is gone,
     * e.g. removing index 0 from a one-item list closes it; errors are logged and reported to
     * Crashlytics.
     */
    public void removeItemAt(int currentIndex) {
        try {
            adapter.removeItem(currentIndex);
            if (adapter.getItemCount() == 0) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Layout manager used by the pager to survive layout passes where the shared host list has
     * changed under the adapter.
     */
    public static class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Context context, int i, boolean z) {
            super(context, i, z);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // RecyclerView can throw IndexOutOfBoundsException during layout when the item count
            // changes without a matching notify. It is logged and that layout pass is dropped
            // instead of crashing.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException ignored) {
                Log.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
            }
        }
    }
}
