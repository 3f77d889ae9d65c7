/*
 * Shows a paged two-column grid of quotes fetched from a server, with native ad objects mixed into
 * the same list. onCreateView wires the grid, adapter, swipe refresh and ad loader, then starts
 * the first fetchQuotes. Each successful response goes through appendQuotes, which grows items,
 * gives the ad loader positions for ad slots and extends the quoteIds string sent with the next
 * request. The flags isLoading, isPaging and errorShown are shared by the fetch, refresh, retry
 * and scroll paths, and they decide which loader or error view shows. Offline or failed requests
 * lead to error views whose retry handlers call fetchQuotes again.
 */
package com.example.mymac.myapplication.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.mymac.myapplication.activity.MainActivity;
import com.example.mymac.myapplication.adapter.QuotesListAdapter;
import com.example.mymac.myapplication.api.ApiClient;
import com.example.mymac.myapplication.api.ApiService;
import com.example.mymac.myapplication.databinding.ProgressCardBinding;
import com.example.mymac.myapplication.databinding.QuotesListBinding;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.Quote;
import com.example.mymac.myapplication.model.QuotesResponse;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.example.mymac.myapplication.utils.EndlessRecyclerOnScrollListener;
import com.example.mymac.myapplication.utils.MixedAdLoader;
import com.example.mymac.myapplication.utils.NetworkUtils;
import com.facebook.ads.NativeAd;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the ad loader's position callback so that a row receiving an ad is redrawn here and
 * in the liked-quotes list.
 */
public class Fragment_Motivation_Quotes extends Fragment implements MixedAdLoader.AdPositionListener{
    public QuotesListAdapter adapter;
    QuotesListBinding binding;
    /**
     * Set in onCreate from getActivity(). It is used for resources, network checks and casts to
     * MainActivity, so those casts assume the host is MainActivity.
     */
    Activity activity;
    /**
     * Holds Quote objects and native ad objects in display order. It is passed to
     * QuotesListAdapter and MixedAdLoader, and each change made to it here is followed by an
     * adapter notify call.
     */
    public ArrayList<Object> items = new ArrayList<>();
    /**
     * True while a next-page request started by scrolling is in flight. It also selects the bottom
     * loader and the bottom error strip instead of the full-page views.
     */
    boolean isPaging = false;
    /**
     * Set during a pull-to-refresh reload and cleared on every response, failure or offline
     * result; onLoadMore does nothing while it is true.
     */
    boolean isLoading = false;
    /**
     * Comma-separated ids of the quotes loaded so far, sent as quote_ids. It is reset to "" on
     * refresh.
     */
    String quoteIds = "";
    private EndlessRecyclerOnScrollListener scrollListener;
    /**
     * The offline dialog and its binding stay null until showFullImageDialog first runs, and
     * fetchQuotes reuses them after that.
     */
    Dialog fullImageDialog;
    ProgressCardBinding fullImageBinding;
    private WrapContentGridLayoutManager layoutManager;
    /**
     * Once an error view has been shown, later failures leave it as it is. Only the retry paths
     * clear this flag.
     */
    boolean errorShown = false;
    MixedAdLoader adsAdapter;
    /**
     * Created on the first Volley request, reused for later ones, and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    /**
     * Two-column vertical grid. An IndexOutOfBoundsException from the superclass's onLayoutChildren is logged and
     * swallowed here, so it never reaches the caller.
     */
    public static class WrapContentGridLayoutManager extends StaggeredGridLayoutManager {
        public WrapContentGridLayoutManager(int spanCount, int orientation) {
            super(spanCount, orientation);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
            }
        }
    }

    /**
     * Builds a new cancelable dialog on each call and stores it in fullImageDialog and
     * fullImageBinding. fetchQuotes calls this only when it is offline with showFullImageDialog
     * true and no dialog exists yet; later offline calls show the stored dialog again.
     */
    private void showFullImageDialog() {
        fullImageBinding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_view_full_image,
                null, false);
        fullImageDialog = new Dialog(activity,
                R.style.MyAlertDialog);
        fullImageDialog.setContentView(fullImageBinding.getRoot());
        fullImageDialog.setCancelable(true);
        if (!fullImageDialog.isShowing()) {
            fullImageDialog.show();
        }
        /*-----------Zoom In Zoom Out Animation Start-----------*/
        final Animation zoomInAnimation = AnimationUtils.loadAnimation(activity, R.anim.zoomin);
        final Animation zoomOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.zoomout);
        fullImageBinding.cardView.setAnimation(zoomInAnimation);
        fullImageBinding.cardView.setAnimation(zoomOutAnimation);
        fullImageBinding.cardView.startAnimation(zoomInAnimation);
        // Each animation's end starts the other one, so the card keeps zooming in and out in a
        // loop.
        zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fullImageBinding.cardView.startAnimation(zoomOutAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        zoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fullImageBinding.cardView.startAnimation(zoomInAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        /*-----------Zoom In Zoom Out Animation End-----------*/
        fullImageBinding.relativeRoot.setOnClickListener(null);
        // A tap switches to layoutSecond and, after 1500 ms, checks the network again. Offline
        // restores layoutFirst. Online shows the loader that matches isPaging and refetches with
        // showFullImageDialog true, so success dismisses this dialog and a failed request restores
        // layoutFirst.
        fullImageBinding.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StorageAdHelper.playSound(activity, R.raw.button_tap);
                fullImageBinding.layoutFirst.setVisibility(View.GONE);
                fullImageBinding.layoutSecond.setVisibility(View.VISIBLE);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (!NetworkUtils.isNetworkAvailable(activity)) {
                            fullImageBinding.layoutFirst.setVisibility(View.VISIBLE);
                            fullImageBinding.layoutSecond.setVisibility(View.GONE);
                        } else {
                            if (!isPaging) {
                                setPlaceholderVisible(true);
                                fetchQuotes(quoteIds,true);
                            } else{
                                setLoadingVisible(true);
                                fetchQuotes(quoteIds,true);
                            }
                        }
                    }
                }, 1500);
            }
        });
        // Cancelling the dialog reloads the liked-quotes fragment only if it exists, is added and
        // is visible.
        fullImageDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (((MainActivity) activity).likedQuotesFragment != null &&
                        ((MainActivity) activity).likedQuotesFragment.isAdded() &&
                        ((MainActivity) activity).likedQuotesFragment.isVisible()) {
                    ((MainActivity) activity).likedQuotesFragment.reloadQuotes();
                }
            }
        });
    }


    /**
     * Handles a Volley reply body. A status of "success", in any letter case, appends the quotes,
     * hides the loaders and reattaches the paging listener. Any exception, such as malformed JSON
     * or a missing status, is routed to onQuotesError with a null error.
     */
    private void parseQuotesResponse(boolean showFullImageDialog, String response) {
        try {
            // The spinner is stopped before parsing, so it ends whatever the outcome.
            if (binding.swipeRefresh.isRefreshing()) {
                binding.swipeRefresh.setRefreshing(false);
            }
            QuotesResponse quotesResponse = new com.google.gson.Gson().fromJson(response, QuotesResponse.class);
            // Success
            if (quotesResponse.getStatus().equalsIgnoreCase(
                    "success")) {
                // Copied into a new list of Object so that it matches the parameter type of
                // appendQuotes.
                appendQuotes(new ArrayList<>(quotesResponse.getQuotes()));
                if (binding.pbLoading.getVisibility() == View.VISIBLE) {
                    binding.pbLoading.setVisibility(View.GONE);
                }
                if (showFullImageDialog) {
                    if (fullImageDialog != null && fullImageDialog.isShowing()) {
                        fullImageDialog.dismiss();
                    }
                }
                binding.llNoItems.setVisibility(View.GONE);
                binding.llContent.setVisibility(View.GONE);
                // A page request hides only the bottom loader and clears isPaging so onLoadMore
                // can fire again. A first load or a refresh hides the full-page placeholder
                // instead.
                if (isPaging) {
                    setLoadingVisible(false);
                    isPaging = false;
                } else {
                    setPlaceholderVisible(false);
                }
                isLoading = false;
                // Reattaches the paging listener. onCreateView never attaches it and
                // onRefreshQuotes removes it, so paging stays off until a page has arrived.
                binding.rvQuotes.addOnScrollListener(scrollListener);
            } else {
                // A status other than success shows the connection-problem error, unless an error
                // view is already up.
                if (!errorShown) {
                    showErrorState(true);
                }
                setPlaceholderVisible(false);
                setLoadingVisible(false);
            }

        } catch (Exception e) {
            onQuotesError(showFullImageDialog, null);
        }
    }

    /**
     * Failure path for Volley errors and parse exceptions, with the same steps as the Retrofit
     * onFailure in fetchQuotes. The error argument is never read, so null is accepted.
     */
    private void onQuotesError(boolean showFullImageDialog, VolleyError error) {
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
        isLoading = false;
        // If the request came from the offline dialog and that dialog is still open, the dialog
        // returns to layoutFirst so the user can tap again.
        if (showFullImageDialog) {
            if (fullImageDialog != null && fullImageDialog.isShowing()) {
                fullImageBinding.layoutFirst.setVisibility(View.VISIBLE);
                fullImageBinding.layoutSecond.setVisibility(View.GONE);
            }
        }
        setLoadingVisible(false);
        setPlaceholderVisible(false);
        if (!errorShown) {
            showErrorState(true);
        }
    }

    /**
     * Hides the bottom loader, plays the tap sound, smooth-scrolls to the first item and logs the
     * current item count.
     */
    private void onScrollToTopClicked(View v) {
        setLoadingVisible(false);
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        binding.rvQuotes.smoothScrollToPosition(0);
        Log.d("arralistsizecheck", "" + items.size());
    }

    /**
     * Pull-to-refresh handler. Online and not paging, it clears the list and its Google ad
     * objects, restarts the ad loader and fetches from the start with empty quote_ids. While a
     * page is loading it does nothing, so the spinner runs until that page's response stops it.
     * Offline, it clears the list and shows the no-internet message in llContent.
     */
    private void onRefreshQuotes() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (!isPaging) {
                isLoading = true;
                quoteIds = "";
                // Detached so that scrolling the emptied list cannot trigger onLoadMore before the
                // new first page arrives. The success handler attaches it again.
                binding.rvQuotes.removeOnScrollListener(scrollListener);
                // Glide cleanup runs off the main thread
                new Thread(new MemoryClearTask(Fragment_Motivation_Quotes.this)).start();
                try {
                    // Ad items of this type get destroy() called before the list is cleared. A failure
                    // is printed, and the clear still runs.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) instanceof com.google.android.gms.ads.nativead.NativeAd) {
                            ((com.google.android.gms.ads.nativead.NativeAd) items.get(i)).destroy();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                items.clear();
                // Every row was removed, so the whole data set is reported as changed rather than
                // a single range.
                adapter.notifyDataSetChanged();
                adsAdapter.reset();
                adsAdapter.loadAds();
                fetchQuotes("",false);
            }
        } else {
            // An offline refresh still empties the list and resets all loaders and flags before
            // showing the no-internet message.
            quoteIds = "";
            try {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) instanceof com.google.android.gms.ads.nativead.NativeAd) {
                        ((com.google.android.gms.ads.nativead.NativeAd) items.get(i)).destroy();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            items.clear();
            adapter.notifyDataSetChanged();
            setLoadingVisible(false);
            setPlaceholderVisible(false);
            Log.d("sendrequests", "referesh");
            isLoading = false;
            isPaging = false;
            if (binding.swipeRefresh.isRefreshing()) {
                binding.swipeRefresh.setRefreshing(false);
            }
            binding.llNoItems.setVisibility(View.GONE);
            binding.llContent.setVisibility(View.VISIBLE);
            binding.tvEmptyParagraph.setText(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Retry button on the error view. Online, it clears errorShown, hides llContent, shows the
     * full-page placeholder, requests with empty quote_ids and then restarts the ad loader.
     * Offline, it only shows a toast.
     */
    private void onRetryClicked(View view) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            errorShown = false;
            binding.llContent.setVisibility(View.GONE);
            setPlaceholderVisible(true);
            isLoading = false;
            isPaging = false;
            fetchQuotes("",false);
            adsAdapter.reset();
            adsAdapter.loadAds();
        } else {
            Toast.makeText(activity, "" + activity.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs 1500 ms after the strip's retry tap. Offline, it only swaps the spinner back to the
     * heading. Online, it hides the strip and requests the next page with the accumulated
     * quoteIds, showing the bottom loader.
     */
    private void onRetryAfterDelay() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            binding.pbPage.setVisibility(View.GONE);
            binding.tvHeading.setVisibility(View.VISIBLE);
        } else {
            binding.llNoItems.setVisibility(View.GONE);
            binding.pbPage.setVisibility(View.GONE);
            binding.tvHeading.setVisibility(View.VISIBLE);
            errorShown = false;
            setLoadingVisible(true);
            fetchQuotes(quoteIds, false);
            adsAdapter.reset();
            adsAdapter.loadAds();
        }
    }

    /**
     * Swaps the heading for pbPage and waits 1500 ms before onRetryAfterDelay checks the network.
     */
    private void onNoInternetRetryClicked(View v) {
        StorageAdHelper.playSound(activity, R.raw.button_tap);
        binding.pbPage.setVisibility(View.VISIBLE);
        binding.tvHeading.setVisibility(View.GONE);
        new Handler().postDelayed(() -> onRetryAfterDelay(), 1500);
    }

    // Helper Function For Handling Loaders
    private void setLoadingVisible(boolean visible) {
        if (visible) {
            binding.pbBottom.setVisibility(View.VISIBLE);
        } else {
            binding.pbBottom.setVisibility(View.GONE);
        }
    }

    // Helper Function For Handling Loaders
    private void setPlaceholderVisible(boolean visible) {
        // Hiding also hides the bottom loader, so one call clears both loaders; showing touches
        // only pbLoading.
        if (visible) {
            binding.pbLoading.setVisibility(View.VISIBLE);
        } else {
            binding.pbLoading.setVisibility(View.GONE);
            binding.pbBottom.setVisibility(View.GONE);
        }
    }

    // Show Error State
    private void showErrorState(boolean ifConnectionProblem) {
        // errorShown is set first, so the callers' !errorShown checks show the error only once.
        // The flag argument picks the text (connection problem or no internet), and isPaging picks
        // the view: the llNoItems strip below a loaded list, or the full-page llContent.
        errorShown = true;
        if (ifConnectionProblem) {
            if (isPaging) {
                binding.llNoItems.setVisibility(View.VISIBLE);
                binding.tvSubHeading.setText(activity.getResources().getString(R.string.connection_problem));
            } else {
                binding.llContent.setVisibility(View.VISIBLE);
                binding.tvEmptyParagraph.setText(activity.getResources().getString(R.string.connection_problem));
            }
        } else {
            if (isPaging) {
                binding.llNoItems.setVisibility(View.VISIBLE);
                binding.tvSubHeading.setText(activity.getResources().getString(R.string.no_internet_connection));
            } else {
                binding.llContent.setVisibility(View.VISIBLE);
                binding.tvEmptyParagraph.setText(activity.getResources().getString(R.string.no_internet_connection));
            }
        }
        // Both retry listeners are set again each time an error shows, and each call replaces the
        // previous listener.
        binding.cvTaker.setOnClickListener(view -> onRetryClicked(view));
        binding.tvHeading.setOnClickListener(view -> onNoInternetRetryClicked(view));
    }

    /**
     * Adds a page of results and reports the inserted range. Unless ads are removed, each time the
     * list size reaches a multiple of 9 the ad loader receives that size as a position: adding 20
     * quotes to an empty list calls addItem(9) and addItem(18). The range is measured from the
     * size after the loop, so it covers everything past the old size.
     */
    void appendQuotes(List<Object> objects) {
        int start = items.size();
        if (!AppPrefs.isRemoveAds(activity)) {
            for (Object obj : objects) {
                items.add(obj);
                if (items.size() > 0 && items.size() % 9 == 0) {
                    adsAdapter.addItem(items.size());
                }
            }
        } else {
            items.addAll(objects);
        }
        adapter.notifyItemRangeInserted(start, items.size() - start);
        // Every Quote just added adds ",id" to quoteIds. Starting from "" with ids 5 and 7, this
        // gives ",5,7". The string is sent as quote_ids on the next request.
        for (int i = start; i < items.size(); i++) {
            if (items.get(i) instanceof Quote) {
                quoteIds = quoteIds + "," + ((Quote) items.get(i)).getId();
            }
        }
        // The liked-quotes adapter is notified of the same inserted range while that screen is open.
        if (((MainActivity) activity).isLikedQuotesOpen()) {
            ((MainActivity) activity).likedQuotesFragment.adapter.notifyItemRangeInserted(start, items.size() - start);
        }

    }

    /**
     * Requests quotes for cat_id "4", sending quoteIds as quote_ids and quotesPrefKey as app_name.
     * Below Lollipop it posts through Volley and handles the reply in parseQuotesResponse and
     * onQuotesError. On Lollipop and later it uses Retrofit with the same three values, and its
     * inline callbacks do the same work. The parameter shadows the field, which appendQuotes still
     * updates.
     */
    void fetchQuotes(String quoteIds, boolean showFullImageDialog) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                String url = "https://app.example/api/v4/quotes";

                StringRequest stringRequest =
                        new StringRequest(Request.Method.POST, url, response -> {
                            parseQuotesResponse(showFullImageDialog, response);
                        }, error -> {
                            onQuotesError(showFullImageDialog, error);
                        }) {
                            @Override
                            protected Map<String, String> getParams() {
                                Map<String, String> params = new HashMap<>();
                                params.put("cat_id", "4");
                                params.put("quote_ids", quoteIds);
                                params.put("app_name", StorageAdHelper.quotesPrefKey);
                                return params;
                            }
                        };

                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(activity);
                }
                requestQueue.add(stringRequest);
            } else {
                // A new Retrofit instance and a new service are built on every call.
                ApiService apiService = ApiClient.createRetrofitWithTimeouts().create(ApiService.class);

                retrofit2.Call<QuotesResponse> call = apiService.getQuotes("4", quoteIds, StorageAdHelper.quotesPrefKey);

                call.enqueue(new retrofit2.Callback<QuotesResponse>() {
                    @Override
                    public void onFailure(retrofit2.Call<QuotesResponse> call, Throwable t) {
                        if (binding.swipeRefresh.isRefreshing()) {
                            binding.swipeRefresh.setRefreshing(false);
                        }
                        isLoading = false;
                        if (showFullImageDialog) {
                            if (fullImageDialog != null && fullImageDialog.isShowing()) {
                                fullImageBinding.layoutFirst.setVisibility(View.VISIBLE);
                                fullImageBinding.layoutSecond.setVisibility(View.GONE);
                            }
                        }
                        setLoadingVisible(false);
                        setPlaceholderVisible(false);
                        if (!errorShown) {
                            showErrorState(true);
                        }

                    }

                    @Override
                    public void onResponse(retrofit2.Call<QuotesResponse> call, retrofit2.Response<QuotesResponse> response) {
                        if (binding.swipeRefresh.isRefreshing()) {
                            binding.swipeRefresh.setRefreshing(false);
                        }
                        // Success
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase(
                                "success")) {
                            appendQuotes(new ArrayList<>(response.body().getQuotes()));
                            if (binding.pbLoading.getVisibility() == View.VISIBLE) {
                                binding.pbLoading.setVisibility(View.GONE);
                            }
                            if (showFullImageDialog) {
                                if (fullImageDialog != null && fullImageDialog.isShowing()) {
                                    fullImageDialog.dismiss();
                                }
                            }
                            binding.llNoItems.setVisibility(View.GONE);
                            binding.llContent.setVisibility(View.GONE);
                            if (isPaging) {
                                isPaging = false;
                                setLoadingVisible(false);
                            } else {
                                setPlaceholderVisible(false);
                            }
                            isLoading = false;
                            binding.rvQuotes.addOnScrollListener(scrollListener);
                        } else {
                            if (!errorShown) {
                                showErrorState(true);
                            }
                            setPlaceholderVisible(false);
                            setLoadingVisible(false);
                        }
                    }
                });
            }
        } else {
            // Offline: loaders and isLoading are cleared first. For a dialog-driven request, the
            // dialog is built on first use, or reset to layoutFirst and shown again if it was
            // dismissed. The error view uses the no-internet text.
            if (binding.swipeRefresh.isRefreshing()) {
                binding.swipeRefresh.setRefreshing(false);
            }
            setLoadingVisible(false);
            setPlaceholderVisible(false);
            isLoading = false;
            if (showFullImageDialog) {
                if (fullImageDialog == null) {
                    showFullImageDialog();
                } else {
                    if (!fullImageDialog.isShowing()) {
                        fullImageBinding.layoutFirst.setVisibility(View.VISIBLE);
                        fullImageBinding.layoutSecond.setVisibility(View.GONE);
                        fullImageDialog.show();
                    }
                }
            }
            if (!errorShown) {
                showErrorState(false);
            }
        }
    }

    /**
     * Removes every Google and Facebook native ad object from items and reports each removal. The
     * index steps back after a removal because the next element shifts into the same slot. With
     * [Q, Ad, Ad, Q], removing index 1 moves the second ad to index 1, and i-- makes the loop
     * check it.
     */
    public void removeAdItems() {

        try {
            for (int i = 0; i < items.size(); i++) {
                Object objects = items.get(i);
                if (objects instanceof com.google.android.gms.ads.nativead.NativeAd || objects instanceof NativeAd) {
                    items.remove(i);
                    adapter.notifyItemRemoved(i);
                    i--;
                }
            }

        } catch (Exception e)

        {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdInserted(int pos) {
        adapter.notifyItemChanged(pos);
        if (((MainActivity) activity).isLikedQuotesOpen()) {
            ((MainActivity) activity).likedQuotesFragment.adapter.notifyItemChanged(pos);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // The binding is inflated once here with no parent, and onCreateView returns the same root view.
        binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_motivation_quotes, null, false);
    }

    public void scrollToPosition(int position) {
        // Only positions above 1 are scrolled to; 0, 1 and negative values do nothing.
        if (position > 1) {
            binding.rvQuotes.scrollToPosition(position);
        }
    }

    /**
     * Runs after onCreate, so binding already exists. Sets up the two-column grid and the adapter
     * over items, and builds the paging listener without attaching it. It also wires the fab and
     * swipe refresh, creates the ad loader and starts the first fetch with empty quote_ids.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        layoutManager =
                new WrapContentGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.rvQuotes.setLayoutManager(layoutManager);
        adapter = new QuotesListAdapter(items, activity);
        binding.rvQuotes.setAdapter(adapter);
        // Lazy Loader
        scrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int PageNumber, int totalItemsCount, RecyclerView recyclerView) {
                // Starts a page request only when neither a refresh reload nor another page
                // request is running, so repeated scrolling near the end sends one request at a
                // time.
                if (!isLoading) {
                    if (!isPaging) {
                        setLoadingVisible(true);
                        isPaging = true;
                        fetchQuotes(quoteIds,false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The scroll-to-top button is shown when the first value from findFirstVisibleItemPositions is above 8 and
                // hidden otherwise.
                if (layoutManager.findFirstVisibleItemPositions(null)[0] > 8) {
                    binding.fab.show();
                } else {
                    binding.fab.hide();
                }
            }
        };
        binding.fab.setOnClickListener(view -> onScrollToTopClicked(view));
        binding.swipeRefresh.setColorSchemeColors(getResources().getIntArray(R.array.androidcolors));
        binding.swipeRefresh.setOnRefreshListener(()->onRefreshQuotes());

        // Created before the first fetch because appendQuotes and the refresh and retry paths all
        // call it.
        adsAdapter = new MixedAdLoader(activity, items,
                getString(R.string.gl_list_view_native),
                getString(R.string.fb_image_picker_native), Fragment_Motivation_Quotes.this);

        fetchQuotes("",false);
        return binding.getRoot();
    }

    /**
     * Stops the Volley queue, clears Glide's disk cache on a new thread because that call must not
     * run on the main thread, and destroys any Google native ad objects still in items.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                com.bumptech.glide.Glide.get(activity).clearDiskCache();
            }
        }).start();
        try {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof com.google.android.gms.ads.nativead.NativeAd) {
                    ((com.google.android.gms.ads.nativead.NativeAd) items.get(i)).destroy();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
