/*
 * Shows a paged list of premium images for the ID list from StorageAdHelper.joinSecondIdList, laid
 * out either as a staggered two-column grid or as a single list, as chosen by AppPrefs. loadPage
 * sends the request through Retrofit on Lollipop and later, and as Volley form parameters below
 * it. Both paths append to the shared items list, move lastPage forward and decide hasMoreItems.
 * The scroll listener advances currentPage and sets loading before each next-page request, and
 * loading also decides whether errors and empty results appear in the footer or over the whole
 * screen. Pull-to-refresh, the first onResume and a BR_STAR_IMAGE broadcast each clear items and
 * load page 1.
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

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.mymac.myapplication.activity.PremiumCategoryActivity;
import com.example.mymac.myapplication.adapter.ImageAdapter;
import com.example.mymac.myapplication.api.ApiClient;
import com.example.mymac.myapplication.api.ApiService;
import com.example.mymac.myapplication.databinding.UsedImagesBaseBinding;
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
import java.util.Map;

public class PremiumImagesFragment extends Fragment {

    UsedImagesBaseBinding binding;
    Activity activity;
    /**
     * The same list object is handed to ImageAdapter in onCreateView, so every addAll or clear
     * here must be followed by a notify call before the adapter draws again.
     */
    private ArrayList<PremiumImage> items = new ArrayList<>();
    /**
     * lastPage is the start position passed to adapter.notifyItemRangeInserted for the next append. currentPage is the
     * 1-based page number last requested.
     */
    private int lastPage = 0, currentPage = 1;
    /**
     * Only the scroll listener sets loading, so it marks an outstanding next-page request rather
     * than a first-page load. hasMoreItems gates further paging, initialLoadDone makes onResume
     * load only once, and receiverRegistered tells onDestroyView whether to unregister.
     */
    private boolean loading = false, hasMoreItems = false, initialLoadDone = false, receiverRegistered = false;
    private BroadcastReceiver receiver;
    private StaggeredGridLayoutManager staggeredLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Created on the first Volley request and stopped and nulled in onDestroyView, so a later
     * loadPage builds a fresh queue.
     */
    private RequestQueue requestQueue;
    /**
     * Public, and its listMode flag is what the scroll listener reads to pick which layout manager
     * to query.
     */
    public ImageAdapter adapter;

    @SuppressLint("SetTextI18n")
    private void showError(boolean isHardError) {
        if (isHardError) {
            if (loading) {
                binding.tryMoreLayout.setVisibility(View.VISIBLE);
                binding.tryMoreText.setText("Connection Problem!");
            } else {
                binding.tryAgainLayout.setVisibility(View.VISIBLE);
                binding.connectionText.setText("Connection Problem!");
            }
        } else {
            if (loading) {
                binding.tryMoreLayout.setVisibility(View.VISIBLE);
                binding.tryMoreText.setText("No internet connection!");
            } else {
                binding.tryAgainLayout.setVisibility(View.VISIBLE);
                binding.connectionText.setText("No internet connection!");
            }
        }
        binding.tryAgainCard.setOnClickListener(this::onRetryClick);
        binding.retryMoreText.setOnClickListener(this::onRetryBelowClick);
    }

    private float dpToPx(float dpValue) {
        // Converts using the activity's display density. For example, 7.5 dp at density 2.0 gives
        // 15.0, which callers then truncate to int.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, this.activity.getResources().getDisplayMetrics());
    }

    private void loadPage(final int page) {
        // With no network, no request is sent and the spinners are hidden before the error shows.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            setProgressVisible(false);
            showError(false);
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String idList = StorageAdHelper.joinSecondIdList(activity);
            // An empty ID list sends no request. The empty-state layout shows and the spinner is
            // hidden directly.
            if (idList.isEmpty()) {
                binding.noUsedLayout.setVisibility(View.VISIBLE);
                binding.loadingProgress.setVisibility(View.GONE);
                return;
            }

            ApiService api = ApiClient.createRetrofitWithTimeouts().create(ApiService.class);
            api.getUsedPremiumImages(idList, StorageAdHelper.quotesPrefKey, page)
                    .enqueue(new retrofit2.Callback<PremiumImagesResponse>() {
                        @Override
                        public void onFailure(retrofit2.Call<PremiumImagesResponse> call, Throwable t) {
                            setProgressVisible(false);
                            showError(true);
                        }

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onResponse(retrofit2.Call<PremiumImagesResponse> call, Response<PremiumImagesResponse> response) {
                            // A null body or any status other than "success" (case ignored) counts
                            // as no results.
                            if (response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                                items.addAll(response.body().getImages());
                                // Inserts only the new range. For example, with lastPage 30 and 30
                                // new images, positions 30 to 59 are announced.
                                adapter.notifyItemRangeInserted(lastPage, items.size() - lastPage);
                                // The next append starts at the position after the current last item.
                                lastPage = items.size();
                                if (loading) loading = false;

                                // Together with the next line, paging continues only when the
                                // total is a positive multiple of 30: 30 or 60 keeps it on, while
                                // 45 or 0 turns it off.
                                hasMoreItems = items.size() > 19;
                                if (items.size() % 30 != 0) hasMoreItems = false;
                                setProgressVisible(false);
                            } else {
                                // A failed first page shows the empty-state layout. A failed next
                                // page only clears loading, so the loaded items stay on screen.
                                if (!loading) binding.noUsedLayout.setVisibility(View.VISIBLE);
                                else loading = false;
                                setProgressVisible(false);
                            }
                        }
                    });
        } else {
            // Below Lollipop, the same three values are posted as form parameters, and the reply
            // is handled by parseResponse or onLoadError.
            StringRequest request = new StringRequest(Request.Method.POST,
                    "https://api.quotes-service.example/api/v4/get-used-premium-image",
                    this::parseResponse, this::onLoadError) {
                @Override
                protected Map<String, String> getParams() {
                    // getParams runs when Volley builds the request body, so the ID list is read
                    // at send time, not when the request object is created.
                    Map<String, String> params = new HashMap<>();
                    params.put("used_image_ids", StorageAdHelper.joinSecondIdList(activity));
                    params.put("app_name", StorageAdHelper.quotesPrefKey);
                    params.put("page", page + "");
                    return params;
                }
            };

            if (requestQueue == null) requestQueue = Volley.newRequestQueue(activity);
            requestQueue.add(request);
        }
    }

    /**
     * Parses the Volley string body with Gson and then applies the same success and empty rules as
     * the Retrofit onResponse path.
     */
    private void parseResponse(String json) {
        PremiumImagesResponse response = new com.google.gson.Gson().fromJson(json, PremiumImagesResponse.class);
        if (response.getStatus().equalsIgnoreCase("success")) {
            items.addAll(response.getImages());
            adapter.notifyItemRangeInserted(lastPage, items.size() - lastPage);
            lastPage = items.size();
            if (loading) loading = false;

            hasMoreItems = items.size() > 19;
            if (items.size() % 30 != 0) hasMoreItems = false;
            setProgressVisible(false);
        } else {
            if (!loading) binding.noUsedLayout.setVisibility(View.VISIBLE);
            else loading = false;
            setProgressVisible(false);
        }
    }

    /**
     * Same handling as the Retrofit onFailure: spinners hidden and a hard error shown, with
     * loading unchanged.
     */
    private void onLoadError(com.android.volley.VolleyError error) {
        setProgressVisible(false);
        showError(true);
    }

    private void onRefresh() {
        // The swipe spinner is stopped at once, because the fragment's own loadingProgress shows
        // progress instead.
        binding.swipeRefresh.setRefreshing(false);
        // Ignored while a next-page request is running. Otherwise it resets paging state to page 1
        // and empties the list before reloading.
        if (!loading) {
            setProgressVisible(true);
            hasMoreItems = false;
            lastPage = 0;
            items.clear();
            adapter.notifyDataSetChanged();
            currentPage = 1;
            loadPage(currentPage);
        }
    }

    private void onScrollToTopClick(View view) {
        playSound(R.raw.button_tap);
        binding.usedRecycler.smoothScrollToPosition(0);
    }

    /**
     * The full-screen retry reloads currentPage, which is still 1 after a first-page failure.
     */
    private void onRetryClick(View view) {
        playSound(R.raw.button_tap);
        binding.tryAgainLayout.setVisibility(View.GONE);
        setProgressVisible(true);
        loadPage(currentPage);
    }

    /**
     * currentPage was already advanced by the scroll listener, so this requests the failed page
     * again.
     */
    private void onRetryBelowClick(View view) {
        playSound(R.raw.button_tap);
        binding.tryMoreLayout.setVisibility(View.GONE);
        binding.loadMoreProgress.setVisibility(View.VISIBLE);
        loadPage(currentPage);
    }

    private void playSound(int soundResId) {
        // Each tap creates its own player, and the completion listener releases it when playback
        // ends. Any exception is printed and the tap goes on without sound.
        if (AppPrefs.isSoundOn(activity)) {
            MediaPlayer mp = MediaPlayer.create(activity, soundResId);
            try {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(activity, soundResId);
                    mp.start();
                } else mp.start();

                mp.setOnCompletionListener(MediaPlayer::release);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setProgressVisible(boolean visible) {
        // Passing true shows only the main spinner. Passing false hides both the main and the
        // footer spinner.
        if (visible) binding.loadingProgress.setVisibility(View.VISIBLE);
        else {
            binding.loadingProgress.setVisibility(View.GONE);
            binding.loadMoreProgress.setVisibility(View.GONE);
        }
    }

    private void setupScrollListener() {
        this.scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // The list and grid branches differ only in their layout manager calls and in the
                // first-visible threshold for the scroll-to-top button: over 5 in list mode, over
                // 10 in grid mode.
                if (adapter.listMode) {
                    int first = linearLayoutManager.findFirstVisibleItemPosition();
                    int last = linearLayoutManager.findLastVisibleItemPosition();
                    if (first > 5) binding.floatingActionButton.show();
                    else binding.floatingActionButton.hide();

                    // Requests the next page once the last visible position is within six of
                    // adapter.getItemCount(). loading is set before sending, so only one request runs at a
                    // time.
                    if (hasMoreItems && !loading && last > adapter.getItemCount() - 6) {
                        currentPage++;
                        loading = true;
                        binding.loadMoreProgress.setVisibility(View.VISIBLE);
                        loadPage(currentPage);
                    }
                } else {
                    // Only span 0's positions are used. For example, with 30 items, a next page is
                    // requested once span 0's last visible position exceeds 24.
                    int[] first = staggeredLayoutManager.findFirstVisibleItemPositions(null);
                    int[] last = staggeredLayoutManager.findLastVisibleItemPositions(null);
                    if (first[0] > 10) binding.floatingActionButton.show();
                    else binding.floatingActionButton.hide();

                    if (hasMoreItems && !loading && last[0] > adapter.getItemCount() - 6) {
                        currentPage++;
                        loading = true;
                        binding.loadMoreProgress.setVisibility(View.VISIBLE);
                        loadPage(currentPage);
                    }
                }
            }
        };

        binding.usedRecycler.addOnScrollListener(this.scrollListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the broadcast receiver and stops pending Volley requests so their callbacks
        // do not reach a view that is gone.
        if (receiverRegistered) activity.unregisterReceiver(receiver);
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the first load on the first resume only. Later resumes keep the list as it is.
        if (!initialLoadDone) {
            initialLoadDone = true;
            items.clear();
            lastPage = 0;
            adapter.notifyDataSetChanged();
            loadPage(currentPage);
        }
    }

    /**
     * Redraws every row, for callers outside this fragment.
     */
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Matches the grid setup in onCreateView, adding 7.5 dp side margins and 10 dp top padding.
     * Neither this method nor setupListLayout changes adapter.listMode, which the scroll listener
     * relies on, so callers must keep it matching.
     */
    public void setupGridLayout() {
        binding.usedRecycler.setLayoutManager(staggeredLayoutManager);
        binding.usedRecycler.setAdapter(adapter);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        params.rightMargin = (int) dpToPx(7.5f);
        params.leftMargin = (int) dpToPx(7.5f);
        binding.usedRecycler.setLayoutParams(params);
        binding.usedRecycler.setPadding(0, (int) dpToPx(10f), 0, 0);
    }

    /**
     * Same as setupGridLayout but with zero side margins for the single-column list.
     */
    public void setupListLayout() {
        binding.usedRecycler.setLayoutManager(linearLayoutManager);
        binding.usedRecycler.setAdapter(adapter);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        params.rightMargin = 0;
        params.leftMargin = 0;
        binding.usedRecycler.setLayoutParams(params);
        binding.usedRecycler.setPadding(0, (int) dpToPx(10f), 0, 0);
    }

    @Override
    @SuppressLint("HardwareIds")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_used_premium, container, false);
        activity = getActivity();
        Settings.Secure.getString(activity.getContentResolver(), "android_id");
        // Two spans.
        staggeredLayoutManager = new StaggeredGridLayoutManager(2, 1);
        linearLayoutManager = new LinearLayoutManager(activity);
        adapter = new ImageAdapter(items, activity);

        // Side margins and top padding are set only for the grid here. The list keeps the layout's
        // own parameters.
        if (AppPrefs.isListView(activity)) {
            binding.usedRecycler.setLayoutManager(linearLayoutManager);
            adapter.listMode = true;
        } else {
            binding.usedRecycler.setLayoutManager(staggeredLayoutManager);
            adapter.listMode = false;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
            params.rightMargin = (int) dpToPx(7.5f);
            params.leftMargin = (int) dpToPx(7.5f);
            binding.usedRecycler.setLayoutParams(params);
            binding.usedRecycler.setPadding(0, (int) dpToPx(10f), 0, 0);
        }

        binding.usedRecycler.setAdapter(adapter);
        setupScrollListener();
        binding.swipeRefresh.setColorSchemeColors(getResources().getIntArray(R.array.androidcolors));
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);

        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The host must be a PremiumCategoryActivity. The reload runs only when its
                // currentTab is not 2, and resets paging and hides the empty-state layout first.
                if (((PremiumCategoryActivity) activity).currentTab != 2) {
                    currentPage = 1;
                    lastPage = 0;
                    setProgressVisible(true);
                    items.clear();
                    adapter.notifyDataSetChanged();
                    binding.noUsedLayout.setVisibility(View.GONE);
                    loadPage(currentPage);
                    receiverRegistered = true;
                }
            }
        };

        // Registered against the activity, which is why onDestroyView must unregister it.
        activity.registerReceiver(receiver, new IntentFilter("com.example.mymac.myapplication.BR_STAR_IMAGE"));
        receiverRegistered = true;
        binding.floatingActionButton.setOnClickListener(this::onScrollToTopClick);
        return binding.getRoot();
    }
}
