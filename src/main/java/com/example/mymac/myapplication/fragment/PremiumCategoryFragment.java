/*
 * Shows the premium categories as a single-column grid, loading them when the view is created and
 * again each time the try-again card is tapped. loadPremiumCategories uses Retrofit on Lollipop
 * and up and a Volley POST below that. Both paths end the same way: a "success" status installs a
 * new CategoryAdapter and hides the progress bar, and anything else shows the try-again layout
 * with a message. The adapter stays null until a load succeeds, so filterCategories does nothing
 * before then. The Volley queue is created on first use and stopped in onDestroy.
 */
package com.example.mymac.myapplication.fragment;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mymac.myapplication.adapter.CategoryAdapter;
import com.example.mymac.myapplication.api.ApiClient;
import com.example.mymac.myapplication.api.ApiService;
import com.example.mymac.myapplication.databinding.PremiumCategoryBinding;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.CategoriesResponse;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.example.mymac.myapplication.utils.NetworkUtils;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import retrofit2.Response;

import java.util.Locale;

public class PremiumCategoryFragment extends Fragment {

    PremiumCategoryBinding binding;
    Activity activity;
    /**
     * Null until the first successful response; each later success replaces it with a new adapter.
     */
    private CategoryAdapter adapter;
    /**
     * Created by the first pre-Lollipop request, then reused for later ones.
     */
    private com.android.volley.RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_premium_category, container, false);
        activity = getActivity();
        // A span count of 1 makes the grid lay items out as a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(activity,1);
        binding.rvPremiumCategory.setLayoutManager(layoutManager);
        binding.rvPremiumCategory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = layoutManager.findFirstVisibleItemPosition();
                // The button appears once the first visible index is 6 or more and hides at
                // indexes 0 to 5.
                if (position > 5) {
                    binding.fab.show();
                } else {
                    binding.fab.hide();
                }
            }
        });

        binding.cvTryAgain.setOnClickListener(this::onRefreshClicked);
        binding.fab.setOnClickListener(this::onScrollTopClicked);

        // The request is asynchronous, so its callbacks run after getRoot has been returned.
        loadPremiumCategories();
        return binding.getRoot();
    }

    private void loadPremiumCategories() {
        // When offline, no request is made and the message is no_internet_connection instead of
        // connection_prob.
        if (NetworkUtils.isConnected(activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // The only argument sent is StorageAdHelper.quotesPrefKey.
                retrofit2.Call<CategoriesResponse> call = ApiClient.createRetrofitWithTimeouts()
                        .create(ApiService.class).getPremiumCategories(StorageAdHelper.quotesPrefKey);

                call.enqueue(new retrofit2.Callback<CategoriesResponse>() {
                    @Override public void onResponse(retrofit2.Call<CategoriesResponse> call, Response<CategoriesResponse> response) {
                        // A null from response.body(), or any status other than "success" in any
                        // letter case, is shown as a connection problem.
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                            // UI updates are skipped if the activity is already finishing when the
                            // response arrives.
                            if (!activity.isFinishing()) {
                                adapter = new CategoryAdapter(response.body().getCategories(), R.layout.row_layout_premium_category, activity);
                                binding.rvPremiumCategory.setAdapter(adapter);
                                showProgress(false);
                            }
                        } else {
                            if (!activity.isFinishing()) {
                                showProgress(false);
                                binding.layoutTryAgain.setVisibility(View.VISIBLE);
                                binding.tvConnectionProb.setText(activity.getResources().getString(R.string.connection_prob));
                            }
                        }
                    }


                    @Override
                    public void onFailure(retrofit2.Call<CategoriesResponse> call, Throwable t) {
                        // Transport failures such as timeouts land here and show the same
                        // try-again message as a non-success status.
                        showProgress(false);
                        binding.layoutTryAgain.setVisibility(View.VISIBLE);
                        binding.tvConnectionProb.setText(activity.getResources().getString(R.string.connection_prob));
                    }
                });

            } else {
                // This POST sends no body parameters, while the Retrofit path passes
                // quotesPrefKey.
                StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/api/v4/premium-categories", this::onCategoriesLoaded, this::onCategoriesError);
                if (requestQueue == null) requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(activity);
                requestQueue.add(stringRequest);
            }
        } else {
            showProgress(false);
            binding.layoutTryAgain.setVisibility(View.VISIBLE);
            binding.tvConnectionProb.setText(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    private void onCategoriesLoaded(String response) {
        CategoriesResponse catResponse;
        try {
            // Malformed JSON is caught and treated as null, so it shows the try-again layout like
            // a failed status; an empty body also parses to null.
            catResponse = new com.google.gson.Gson().fromJson(response, CategoriesResponse.class);
        } catch (com.google.gson.JsonParseException e) {
            catResponse = null;
        }
        if (catResponse != null && catResponse.getStatus().equalsIgnoreCase("success")) {
            adapter = new CategoryAdapter(catResponse.getCategories(), R.layout.row_layout_premium_category, activity);
            binding.rvPremiumCategory.setAdapter(adapter);
            showProgress(false);
        } else {
            showProgress(false);
            binding.layoutTryAgain.setVisibility(View.VISIBLE);
            binding.tvConnectionProb.setText(activity.getResources().getString(R.string.connection_prob));
        }
    }

    private void onCategoriesError(com.android.volley.VolleyError error) {
        showProgress(false);
        binding.layoutTryAgain.setVisibility(View.VISIBLE);
        binding.tvConnectionProb.setText(activity.getResources().getString(R.string.connection_prob));
    }

    private void onRefreshClicked(View v) {
        playSound(R.raw.button_tap);
        // The try-again layout is hidden before reloading, so only the progress bar shows while
        // the request runs.
        binding.layoutTryAgain.setVisibility(View.GONE);
        showProgress(true);
        loadPremiumCategories();
    }

    private void onScrollTopClicked(View v) {
        playSound(R.raw.button_tap);
        binding.rvPremiumCategory.smoothScrollToPosition(0); // scroll to 0th position
    }

    /**
     * Plays only when the sound preference is on. Each call creates its own MediaPlayer, which
     * releases itself when playback completes. Any exception, including one caused by create
     * returning null, is printed and ignored.
     */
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

    private void showProgress(boolean isShow) {
        if (isShow) binding.pbLoading.setVisibility(View.VISIBLE);
        else binding.pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any pending Volley requests so their callbacks do not run against this fragment
        // after it is destroyed.
        if (requestQueue != null) requestQueue.stop();
    }

    /**
     * Lowercases the query with the default locale before passing it to the adapter. Before the
     * first successful load the adapter is null and the call does nothing.
     */
    public void filterCategories(String query) {
        // apply filter here
        if (adapter != null) {
            adapter.filter(query.toLowerCase(Locale.getDefault()));
            // emptyText is visible exactly when adapter.getItemCount() returns 0 after filtering.
            if (adapter.getItemCount() == 0)
                binding.tvNoCategory.setVisibility(View.VISIBLE);
            else
                binding.tvNoCategory.setVisibility(View.GONE);

        }

    }
}
