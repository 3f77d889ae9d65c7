/*
 * Shows the user's starred premium images as a paged list that switches between a two-column
 * staggered grid and a single-column list, both backed by one ImageAdapter over the items list.
 * loadStarredImages fetches a page through Retrofit on Lollipop and up, or through a Volley POST
 * below that. Both send the joined starred-id string, the app key and the page number, and each
 * success appends to items and recomputes hasMore. The scroll listener increments page and sets
 * loading before a load-more request, and the response handlers clear it, so only one such request
 * runs at a time. The first load runs from onResume, guarded by resumed, and swipe-to-refresh and
 * a broadcast registered on the activity both reset to page 1 and clear items before reloading.
 */
package com.example.mymac.myapplication.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.mymac.myapplication.activity.PremiumCategoryActivity;
import com.example.mymac.myapplication.adapter.ImageAdapter;
import com.example.mymac.myapplication.api.ApiClient;
import com.example.mymac.myapplication.api.ApiService;
import com.example.mymac.myapplication.databinding.StarredQuotesBinding;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.PremiumImage;
import com.example.mymac.myapplication.model.PremiumImagesResponse;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.example.mymac.myapplication.utils.NetworkUtils;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import com.android.volley.RequestQueue;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StarredPremiumFragment extends Fragment {

    /**
     * Public so other classes can reach it. It is built over items, so every change to items here
     * is followed by a notify call on it.
     */
    public ImageAdapter adapter;
    StarredQuotesBinding binding;
    Activity activity;
    /**
     * Both layout managers are kept, so switching modes reuses them and the scroll listener can
     * query whichever one adapter.listMode selects.
     */
    private StaggeredGridLayoutManager staggeredLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * The list passed to the adapter; pages are appended in order and cleared on refresh.
     */
    private ArrayList<PremiumImage> items = new ArrayList<>();
    private int lastPosition = 0;
    /**
     * One-based page number. The scroll listener increments it before requesting, and refresh, the
     * broadcast and the initial state set it to 1.
     */
    private int page = 1;
    /**
     * True only while a load-more request is pending. showError reads it to choose the footer
     * retry layout instead of the full-page one.
     */
    private boolean loading = false;
    /**
     * False until a response arrives whose item count is a positive multiple of 30, so scrolling
     * cannot request page 2 before page 1 has loaded.
     */
    private boolean hasMore = false;
    private boolean resumed = false;
    private BroadcastReceiver networkReceiver;
    /**
     * Read by onDestroyView to decide whether the receiver must be unregistered.
     */
    private boolean receiverRegistered = false;
    private RequestQueue requestQueue;

    @SuppressLint("HardwareIds")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_stared_premium, container, false);
        activity = getActivity();

        Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);

        staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        linearLayoutManager = new LinearLayoutManager(activity);

        // The adapter is created before the layout mode is chosen because each branch sets its
        // listMode flag.
        adapter = new ImageAdapter(items, activity);

        // The saved list/grid preference picks the layout manager. Grid mode also adds 7.5dp side
        // margins and 10dp of top padding, matching showGridLayout.
        if (AppPrefs.isListView(activity)) {
            binding.starredList.setLayoutManager(linearLayoutManager);
            adapter.listMode = true;
        } else {
            binding.starredList.setLayoutManager(staggeredLayoutManager);
            adapter.listMode = false;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = (int) dpToPx(7.5f);
            params.leftMargin = (int) dpToPx(7.5f);
            binding.starredList.setLayoutParams(params);
            binding.starredList.setPadding(0, (int) dpToPx(10f), 0, 0);
        }
        binding.starredList.setAdapter(adapter);

        setupScrollListener();

        binding.swipeRefresh.setColorSchemeColors(getResources().getIntArray(R.array.androidcolors));
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);

        // On the broadcast, the fragment resets to an empty first page, hides both the empty-state
        // and try-again layouts, and reloads from page 1.
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                page = 1;
                lastPosition = 0;
                showProgress(true);
                items.clear();
                adapter.notifyDataSetChanged();
                binding.noStarredLayout.setVisibility(View.GONE);
                binding.layoutTryAgain.setVisibility(RecyclerView.GONE);
                loadStarredImages(page);
                receiverRegistered = true;
            }
        };

        // Registered on the activity, so onDestroyView must unregister through the same activity.
        activity.registerReceiver(networkReceiver, new IntentFilter("com.example.mymac.myapplication.BR_STAR_IMAGE"));
        receiverRegistered = true;

        binding.cardTryAgain.setOnClickListener(this::onRetryClicked);
        binding.fab.setOnClickListener(this::onScrollTopClicked);
        binding.cardBackToHome.setOnClickListener(this::onBackClicked);

        return binding.getRoot();
    }


    /**
     * Passing false hides both the initial and the load-more spinners; passing true shows only the
     * initial one.
     */
    private void showProgress(boolean isShow) {
        if (isShow) binding.loadingProgress.setVisibility(View.VISIBLE);
        else {
            binding.loadingProgress.setVisibility(View.GONE);
            binding.loadMoreProgress.setVisibility(View.GONE);
        }
    }

    private void setupScrollListener() {
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // adapter.listMode chooses which layout manager to query, so it must match the
                // manager currently attached to the list.
                if (adapter.listMode) {
                    int pos = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // In list mode the scroll-to-top button appears from first visible index 6; in
                    // grid mode it appears from index 11.
                    if (pos > 5) {
                        binding.fab.show();
                    } else {
                        binding.fab.hide();
                    }
                    // The next page is requested once lastVisibleItem exceeds adapter.getItemCount() minus 6;
                    // with getItemCount() at 30, that means past 24. loading is set before the request, so
                    // later scroll events skip this branch until a response clears it.
                    if (hasMore && !loading && lastVisibleItem > (adapter.getItemCount() - 6)) {
                        // The page is incremented before the request. If that request fails, page
                        // stays advanced, so a retry re-requests this new page rather than the
                        // previous one.
                        page = page + 1;
                        loading = true;
                        binding.loadMoreProgress.setVisibility(View.VISIBLE);
                        loadStarredImages(page);
                    }
                } else {

                    // Passing null lets StaggeredGridLayoutManager allocate an array sized to the
                    // span count (2 here); only the first column's position is used.
                    int[] firstVisibleItems = null;
                    firstVisibleItems = staggeredLayoutManager.findFirstVisibleItemPositions(firstVisibleItems);
                    int firstVisibleItem = firstVisibleItems[0];

                    // get last visible item position
                    int[] lastVisibleItems = null;
                    lastVisibleItems = staggeredLayoutManager.findLastVisibleItemPositions(lastVisibleItems);
                    int lastVisibleItem = lastVisibleItems[0];

                    if (firstVisibleItem > 10) {
                        binding.fab.show();
                    } else {
                        binding.fab.hide();
                    }
                    // The same load-more rule as the list branch, but it tests the last visible
                    // item of the first column only.
                    if (hasMore && !loading && lastVisibleItem > (adapter.getItemCount() - 6)) {
                        page = page + 1;
                        loading = true;
                        binding.loadMoreProgress.setVisibility(View.VISIBLE);
                        loadStarredImages(page);
                    }
                }
            }
        };
        binding.starredList.addOnScrollListener(scrollListener);
    }

    @SuppressLint("SetTextI18n")
    private void showError(boolean isConnected) {
        if (isConnected) {
            if (loading) {
                binding.layoutTryMore.setVisibility(View.VISIBLE);
                binding.retryMoreText.setText("Connection Problem!");
            } else {
                binding.layoutTryAgain.setVisibility(View.VISIBLE);
                binding.connectionProblemText.setText("Connection Problem!");
            }
        } else {
            if (loading) {
                binding.layoutTryMore.setVisibility(View.VISIBLE);
                binding.retryMoreText.setText("No internet connection!");
            } else {
                binding.layoutTryAgain.setVisibility(View.VISIBLE);
                binding.connectionProblemText.setText("No internet connection!");
            }
        }

        // This replaces the listener set in onCreateView. noImagesText becomes the trigger for
        // re-requesting the current page.
        binding.cardTryAgain.setOnClickListener(this::onErrorRetryClicked);
        binding.noImagesText.setOnClickListener(this::onLoadMoreClicked);
    }

    /**
     * For example, on a density of 2.0, 7.5dp becomes 15.0px; callers cast the result to int,
     * which truncates.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }

    private void loadStarredImages(int page) {
        if (NetworkUtils.isConnected(activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // When no starred ids exist, the no-starred layout is shown and no request is
                // made.
                String imgIds = StorageAdHelper.joinFirstIdList(activity);

                if (imgIds.isEmpty()) {
                    binding.noStarredLayout.setVisibility(View.VISIBLE);
                    binding.loadingProgress.setVisibility(View.GONE);
                    return;
                }

                // This path uses getRetrofit, not the timeout-configured Retrofit that
                // PremiumCategoryFragment uses.
                retrofit2.Call<PremiumImagesResponse> call = ApiClient.getRetrofit()
                        .create(ApiService.class)
                        .getStarredPremiumImages(imgIds, StorageAdHelper.quotesPrefKey, page);

                call.enqueue(new retrofit2.Callback<PremiumImagesResponse>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(retrofit2.Call<PremiumImagesResponse> call, Response<PremiumImagesResponse> response) {
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                            if (!activity.isFinishing()) {

                                int start = items.size();
                                items.addAll(response.body().getImages());

                                // After a first page of 30 this is notifyItemRangeInserted(0, 30) and lastPosition
                                // becomes 29; a second page of 30 then gives (30, 30).
                                adapter.notifyItemRangeInserted(start, items.size() - start);
                                lastPosition = items.size() - 1;

                                // An empty result on page 1 shows the no-starred layout; an empty
                                // later page leaves the existing items on screen.
                                if (items.size() > 0) {
                                    binding.layoutTryAgain.setVisibility(View.GONE);
                                } else {
                                    if (page == 1) {
                                        binding.layoutTryAgain.setVisibility(View.GONE);
                                        binding.noStarredLayout.setVisibility(View.VISIBLE);
                                    }
                                }

                                // Clearing loading lets the scroll listener request the next page
                                // again.
                                if (loading) {
                                    loading = false;
                                }

                                // hasMore ends true only when the count is above 19 and a multiple
                                // of 30. For example, 30 or 60 keeps it true, 45 makes it false,
                                // and 0 makes it false because 0 is not above 19.
                                hasMore = items.size() > 19;

                                if (items.size() % 30 != 0) {
                                    hasMore = false;
                                }
                                showProgress(false);
                            }
                        } else {
                            // A non-success status shows the no-starred layout on an initial load.
                            // During load-more it only clears loading, so the items already shown
                            // stay.
                            if (!activity.isFinishing()) {
                                if (!loading)
                                    binding.noStarredLayout.setVisibility(View.VISIBLE);
                                else
                                    loading = false;

                                showProgress(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<PremiumImagesResponse> call, Throwable t) {
                        // The device is known to be online here, so showError gets true and shows
                        // the "Connection Problem!" text.
                        showProgress(false);
                        showError(true);
                    }
                });

            } else {
                // The anonymous subclass supplies form parameters through getParams. The page sent
                // is this method's parameter, captured when the request is built.
                StringRequest stringRequest = new StringRequest(Request.Method.POST,
                        "https://api.example/api/v4/get-starred-premium-image",
                        this::onStarredLoaded, this::onStarredError) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> param = new HashMap<>();
                        param.put("starred_image_ids", StorageAdHelper.joinFirstIdList(activity));
                        param.put("app_name", StorageAdHelper.quotesPrefKey);
                        // Volley form parameters are strings, so the page number is concatenated
                        // with an empty string to convert it.
                        param.put("page", page + "");
                        return param;
                    }
                };
                if (requestQueue == null)
                    requestQueue = Volley.newRequestQueue(activity);
                requestQueue.add(stringRequest);
            }
        } else {
            showProgress(false);
            showError(false);
        }
    }

    private void onStarredLoaded(String response) {

        // This handler applies the same append and hasMore rules as the Retrofit one, but on
        // success it does not change the try-again or no-starred layouts.
        PremiumImagesResponse catResponse = new com.google.gson.Gson().fromJson(response, PremiumImagesResponse.class);

        if (catResponse.getStatus().equalsIgnoreCase("success")) {
            if (!activity.isFinishing()) {

                int start = items.size();
                items.addAll(catResponse.getImages());

                adapter.notifyItemRangeInserted(start, items.size() - start);
                lastPosition = items.size() - 1;

                if (loading)
                    loading = false;

                hasMore = items.size() > 19;

                if (items.size() % 30 != 0) {
                    hasMore = false;
                }
                showProgress(false);
            }
        } else {
            if (!activity.isFinishing()) {
                if (!loading)
                    binding.noStarredLayout.setVisibility(View.VISIBLE);
                else
                    loading = false;

                showProgress(false);
            }
        }
    }

    private void onStarredError(com.android.volley.VolleyError error) {
        showProgress(false);
        showError(true);
    }

    private void onRefresh() {
        // The swipe spinner is stopped at once and the fragment's own progress bar is used
        // instead. A refresh is ignored while a load-more request is pending.
        binding.swipeRefresh.setRefreshing(false);
        if (!loading) {
            showProgress(true);
            lastPosition = 0;
            hasMore = false;
            items.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            loadStarredImages(page);
        }
    }

    /**
     * Retries the current page after hiding the full-page try-again layout.
     */
    private void onRetryClicked(View v) {
        playSound(R.raw.button_tap);
        showProgress(true);
        binding.layoutTryAgain.setVisibility(View.GONE);
        loadStarredImages(page);
    }

    private void onScrollTopClicked(View v) {
        playSound(R.raw.button_tap);
        binding.starredList.smoothScrollToPosition(0); // scroll to 0th position
    }

    private void onBackClicked(View v) {
        playSound(R.raw.button_tap);
        ((PremiumCategoryActivity) activity).selectCategoriesTab();
    }

    private void onErrorRetryClicked(View v) {
        playSound(R.raw.button_tap);
        binding.layoutTryAgain.setVisibility(View.GONE);
        showProgress(true);
        loadStarredImages(page);
    }

    /**
     * After a failed load-more, loading is still true, so scrolling does not re-request. This tap
     * re-requests the already-incremented page and shows the footer spinner.
     */
    private void onLoadMoreClicked(View v) {
        playSound(R.raw.button_tap);
        binding.layoutTryMore.setVisibility(View.GONE);
        binding.loadMoreProgress.setVisibility(View.VISIBLE);
        loadStarredImages(page);
    }

    private void playSound(int raw) {
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mPlayer = MediaPlayer.create(activity, raw);
            try {
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                    mPlayer.release();
                    mPlayer = MediaPlayer.create(activity, raw);
                    mPlayer.start();
                } else {
                    mPlayer.start();
                }
                mPlayer.setOnCompletionListener(MediaPlayer::release);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Drops every loaded item whose id is no longer in the starred list saved in preferences.
     */
    public void removeUnsavedItems() {
        List imgIds = AppPrefs.getStaredPremImages(activity);

        // iterate backwards so a removal does not skip the following item
        for (int j = items.size() - 1; j >= 0; j--) {
            if (!imgIds.contains(items.get(j).getId())) {
                items.remove(j);
            }
        }

        // Removals can be anywhere in the list, so the whole adapter is refreshed rather than
        // notified per range.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered through the activity that registered it, in onDestroyView rather than
        // onDestroy, because registration happens in onCreateView.
        if (receiverRegistered)
            activity.unregisterReceiver(networkReceiver);
        // The queue is stopped and nulled so the next view creation builds a fresh one on its
        // first pre-Lollipop request.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * Sets the adapter again after swapping managers and restores the grid margins and padding. It
     * does not change adapter.listMode, which the scroll listener reads to pick a layout manager.
     */
    public void showGridLayout() {
        binding.starredList.setLayoutManager(staggeredLayoutManager);
        binding.starredList.setAdapter(adapter);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = (int) dpToPx(7.5f);
        params.leftMargin = (int) dpToPx(7.5f);
        binding.starredList.setLayoutParams(params);
        binding.starredList.setPadding(0, (int) dpToPx(10f), 0, 0);
    }

    /**
     * List mode removes the side margins but keeps the same 10dp top padding as grid mode.
     */
    public void showListLayout() {
        binding.starredList.setLayoutManager(linearLayoutManager);
        binding.starredList.setAdapter(adapter);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = 0;
        params.leftMargin = 0;
        binding.starredList.setLayoutParams(params);
        binding.starredList.setPadding(0, (int) dpToPx(10f), 0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();

        // resumed makes this initial load run only once per fragment instance; later onResume calls keep
        // the current list.
        if (!resumed) {
            resumed = true;

            items.clear();
            lastPosition = 0;
            adapter.notifyDataSetChanged();
            // The initial load uses the current page field, which is still 1 here unless a
            // broadcast or refresh has already changed it.
            loadStarredImages(page);
        }
    }

    /**
     * Shows the no-starred layout when pruning leaves nothing. It never hides that layout when
     * items remain.
     */
    public void refreshList() {
        removeUnsavedItems();
        if (adapter.getItemCount() == 0)
            binding.noStarredLayout.setVisibility(View.VISIBLE);
    }

}
