/*
 * Full-screen dialog that pages horizontally through the quotes list owned by the host, which is
 * either CreatedQuoteActivity or DownloadedQuotesActivity; most host calls branch on which one it
 * is. onCreateView builds the adapter over the host's list, opens at the "ScrollPos" argument,
 * registers an edit broadcast receiver and, unless ads are removed, loads a Facebook or AdMob
 * banner. Each time paging settles, the visible page is recorded; with ads on, the host's
 * interstitial method is also called and the banner is hidden over native-ad pages. On dismiss the
 * host is scrolled to the last page viewed, unless an edit arrived in the meantime.
 */
package com.example.mymac.myapplication.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;

import com.example.mymac.myapplication.activity.CreatedQuoteActivity;
import com.example.mymac.myapplication.activity.DownloadedQuotesActivity;
import com.example.mymac.myapplication.adapter.QuotesAdapter2;
import com.example.mymac.myapplication.databinding.CreatedQuotesBinding;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.utils.AppPrefs;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

public class QuoteDetailsDialogFragment extends androidx.fragment.app.DialogFragment implements QuotesAdapter2.OnRemoveAdListener {

    CreatedQuotesBinding binding;
    private Activity activity;
    public QuotesAdapter2 adapter;

    private BroadcastReceiver receiver;

    private com.facebook.ads.AdView facebookAdView;
    private com.google.android.gms.ads.AdView adMobAdView;

    /**
     * Page the dialog opens on, read from the "ScrollPos" argument.
     */
    int scrollPos;
    /**
     * Set by refreshAfterEdit. When true, onDismiss leaves the host's list position and data
     * alone.
     */
    private boolean dataChanged = false;
    /**
     * Index of the page snapped into view, updated when scrolling goes idle. updateAdVisibility
     * reads it, and onDismiss reports it back to the host.
     */
    private int currentPosition = 0;

    /**
     * Returns true when either the main Facebook app or the lite app is installed. A
     * NameNotFoundException for the first package moves on to the second, and any failure there
     * gives false.
     */
    private boolean isFacebookInstalled() {
        try {
            activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                activity.getPackageManager().getApplicationInfo("com.facebook.lite", 0);
                return true;
            } catch (Exception e2) {
                return false;
            }
        }
    }

    /**
     * Looks up the host's list entry at currentPosition. A native-ad entry from either network
     * hides the banner area with INVISIBLE, which keeps its space, and pauses the AdMob banner.
     * Any other entry shows the area again and resumes the banner. Any exception, such as an index
     * past the end of the list, is printed and the visibility stays as it was.
     */
    private void updateAdVisibility() {
        try {
            Object currentItem;
            if (activity instanceof CreatedQuoteActivity) {
                currentItem = ((CreatedQuoteActivity) activity).quotes.get(currentPosition);

            } else {
                currentItem = ((DownloadedQuotesActivity) activity).quotes.get(currentPosition);
            }
            if (currentItem instanceof com.google.android.gms.ads.nativead.NativeAd || currentItem instanceof com.facebook.ads.NativeAd) {
                binding.adViewLayout.setVisibility(View.INVISIBLE);

                if (adMobAdView != null) adMobAdView.pause();
            } else {
                binding.adViewLayout.setVisibility(View.VISIBLE);

                if (adMobAdView != null) adMobAdView.resume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.QUDemoFullStyle);
        // Inflated here with no parent, so binding exists before onCreateView runs.
        binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_created_quotes, null, false);
        activity = getActivity();
        if (this.getDialog() != null && this.getDialog().getWindow() != null) {
            this.getDialog().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The adapter is built over the host's quotes list, and the host's fragmentVisible flag is
        // set; onDismiss clears the flag again.
        if (activity instanceof CreatedQuoteActivity) {
            adapter = new QuotesAdapter2(((CreatedQuoteActivity) activity).quotes, activity, this);
            ((CreatedQuoteActivity) activity).fragmentVisible = true;
        } else if (activity instanceof DownloadedQuotesActivity) {
            adapter = new QuotesAdapter2(((DownloadedQuotesActivity) activity).quotes, activity, QuoteDetailsDialogFragment.this);
            ((DownloadedQuotesActivity) activity).fragmentVisible = true;
        }
        // From API 23 the status bar is painted black and the light-status-bar flag is cleared, so
        // its icons are drawn light and stay readable.
        Window window = this.getDialog().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.BLACK);
            }
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Horizontal list with predictive item animations turned off. With the PagerSnapHelper
        // attached, each fling settles on a single quote, so the list behaves like a pager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        final SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.createdQuotesList);
        binding.createdQuotesList.setLayoutManager(layoutManager);
        binding.createdQuotesList.setAdapter(adapter);
        binding.createdQuotesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state counts, so currentPosition is the page the snap helper
                // settled on and not a page passed during a fling. If the position cannot be read,
                // the exception is printed and the previous value is kept.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View centerView = snapHelper.findSnapView(layoutManager);
                    try {
                        currentPosition = layoutManager.getPosition(centerView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // With ads on, every settled swipe clears the host's pending action, calls its
                    // interstitial method and then re-checks banner visibility for the new page.
                    // With ads removed, none of this happens.
                    if (!AppPrefs.isRemoveAds(activity)) {

                        if (activity instanceof CreatedQuoteActivity) {
                            ((CreatedQuoteActivity) activity).pendingAction = "";
                            ((CreatedQuoteActivity) activity).showInterstitialThenNavigate();

                        } else if (activity instanceof DownloadedQuotesActivity) {
                            ((DownloadedQuotesActivity) activity).pendingScreen = "";
                            ((DownloadedQuotesActivity) activity).showAdThenContinue();
                        }
                        updateAdVisibility();
                    }
                }
            }
        });
        // The start page is read only when the list has items. It also seeds currentPosition, so
        // dismissing without a swipe reports the opening page: ScrollPos 3 opens on page 3 and
        // returns page 3.
        if (adapter.getItemCount() > 0) {
            scrollPos = args.getInt("ScrollPos");
            currentPosition = scrollPos;
            binding.createdQuotesList.scrollToPosition(scrollPos);
        }
        // Edits made elsewhere arrive as this broadcast. The receiver is registered on the
        // activity and unregistered in onDestroyView.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent i) {
                refreshAfterEdit();
            }
        };
        activity.registerReceiver(
                receiver,
                new IntentFilter("com.example.mymac.myapplication.BR_EDITED_IMAGE")
        );

        binding.backButton.setOnClickListener(v -> {
            onCloseClicked(v);
        });
        // No banner is requested when ads are removed, so both banner fields stay null and the
        // null checks elsewhere skip them.
        if (!AppPrefs.isRemoveAds(activity)) {
            loadBannerAd();
        }
        return binding.getRoot();
    }

    /**
     * Plays the tap sound through StorageAdHelper and then dismisses, which runs onDismiss.
     */
    private void onCloseClicked(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        dismiss();
    }

    private void loadBannerAd() {
        // The Facebook banner is used only when StorageAdHelper.useFacebookAds is set and a
        // Facebook app is installed; otherwise AdMob is used. In both cases the ad unit string
        // depends on the host type.
        if (StorageAdHelper.useFacebookAds && isFacebookInstalled()) {
            if (activity instanceof CreatedQuoteActivity) {
                facebookAdView = new com.facebook.ads.AdView(activity, getResources().getString(R.string.fb_created_details_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                facebookAdView = new com.facebook.ads.AdView(activity, getResources().getString(R.string.fb_downloaded_details_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            }
            final com.facebook.ads.AdView adView = facebookAdView;
            binding.bannerContainer.addView(adView);
            com.facebook.ads.AdView.AdViewLoadConfigBuilder buildLoadAdConfig = adView.buildLoadAdConfig();
            buildLoadAdConfig.withAdListener(new com.facebook.ads.AbstractAdListener() {
                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    super.onAdLoaded(ad);
                    // The Facebook banner is added to bannerContainer up front but made visible
                    // only once it loads. Visibility is then re-checked so the banner stays hidden
                    // over a native-ad page.
                    binding.bannerContainer.setVisibility(View.VISIBLE);
                    updateAdVisibility();
                }
            });
            adView.loadAd(buildLoadAdConfig.build());
        } else {
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            adMobAdView = new com.google.android.gms.ads.AdView(activity);
            if (activity instanceof CreatedQuoteActivity) {
                adMobAdView.setAdUnitId(getString(R.string.gl_created_details_banner));
            } else adMobAdView.setAdUnitId(getString(R.string.gl_downloaded_details_banner));
            adMobAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adMobAdView.loadAd(adRequest);
            adMobAdView.setBackgroundColor(Color.parseColor("#CCCCCC"));
            // The AdMob view is kept out of adZoneLayout until it loads. On failure the zone is
            // emptied; on success the zone holds only this banner, and visibility is re-checked.
            adMobAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError i) {
                    super.onAdFailedToLoad(i);
                    binding.adZoneLayout.removeAllViews();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    binding.adZoneLayout.removeAllViews();
                    binding.adZoneLayout.addView(adMobAdView);
                    updateAdVisibility();
                }
            });
        }
    }

    /**
     * Runs on the edit broadcast. It scrolls to the position the host recorded for the edited
     * quote and rebinds only that item, so a host scrollPos of 5 rebinds page 5. It also marks
     * dataChanged so that onDismiss skips its scroll-back and reload.
     */
    private void refreshAfterEdit() {
        if (activity instanceof CreatedQuoteActivity) {
            binding.createdQuotesList.scrollToPosition(((CreatedQuoteActivity) activity).scrollPos);
            adapter.notifyItemChanged(((CreatedQuoteActivity) activity).scrollPos);
        } else if (activity instanceof DownloadedQuotesActivity) {
            binding.createdQuotesList.scrollToPosition(((DownloadedQuotesActivity) activity).scrollPosition);
            adapter.notifyItemChanged(((DownloadedQuotesActivity) activity).scrollPosition);
        }
        dataChanged = true;
    }

    /**
     * Destroys whichever banners were created and unregisters the receiver. Unregistering throws
     * if the receiver was never registered, and that exception is ignored.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (facebookAdView != null) facebookAdView.destroy();

        if (adMobAdView != null) adMobAdView.destroy();

        try {
            activity.unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    /**
     * Called by QuotesAdapter2 through OnRemoveAdListener, and forwards to the host's remove-ads
     * dialog.
     */
    @Override
    public void onRemoveAdClick() {
        if (activity instanceof CreatedQuoteActivity) {
            ((CreatedQuoteActivity) activity).showRemoveAdsDialog();
        } else if (activity instanceof DownloadedQuotesActivity) {
            ((DownloadedQuotesActivity) activity).showRemoveAdsDialog();
        }
    }

    /**
     * Only tells the adapter about the removal at pos. When the adapter then counts zero items,
     * the dialog dismisses itself.
     */
    public void removeItem(int pos) {
        adapter.notifyItemRemoved(pos);
        if (adapter.getItemCount() == 0) {
            dismiss();
        }

    }

    /**
     * Without an edit, the host list is scrolled to the last page viewed, and CreatedQuoteActivity
     * also reloads its quotes; failures there are ignored. In every case the host's interstitial
     * method runs and its fragmentVisible flag is cleared.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!dataChanged) {
            try {
                if (activity instanceof CreatedQuoteActivity) {
                    ((CreatedQuoteActivity) activity).scrollToPosition(currentPosition);
                    ((CreatedQuoteActivity) activity).reloadQuotes();
                } else if (activity instanceof DownloadedQuotesActivity) {
                    ((DownloadedQuotesActivity) activity).scrollToPosition(currentPosition);
                }
            } catch (Exception e) {
            }
        }
        if (activity instanceof CreatedQuoteActivity) {
            ((CreatedQuoteActivity) activity).showInterstitialThenNavigate();
            ((CreatedQuoteActivity) activity).fragmentVisible = false;
        } else if (activity instanceof DownloadedQuotesActivity) {
            ((DownloadedQuotesActivity) activity).showAdThenContinue();
            ((DownloadedQuotesActivity) activity).fragmentVisible = false;
        }
    }

    /**
     * Destroys any banner that was created and collapses adViewLayout with GONE, unlike the
     * INVISIBLE used by updateAdVisibility. Errors are printed.
     */
    public void destroyAds() {
        try {
            if (adMobAdView != null) {
                adMobAdView.destroy();
                binding.adViewLayout.setVisibility(View.GONE);
            }
            if (facebookAdView != null) {
                facebookAdView.destroy();
                binding.adViewLayout.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
