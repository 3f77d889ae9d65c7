/*
 * Fetches the quote categories and shows them in a two-column grid through CategoryAdapter2. On
 * API 21 and up the request goes through Retrofit with StorageAdHelper.quotesPrefKey; on older
 * versions it is a Volley POST whose body is parsed with Gson. Either path hides the loading card
 * when it finishes. On failure or a non-success status it shows an error text and makes the layout
 * a retry button that runs loadCategories again. With no network it shows the offline message
 * instead.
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

import com.example.mymac.myapplication.adapter.CategoryAdapter2;
import com.example.mymac.myapplication.api.ApiClient;
import com.example.mymac.myapplication.api.ApiService;
import com.example.mymac.myapplication.databinding.VideoListRefreshBinding;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.model.CategoriesResponse;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.example.mymac.myapplication.utils.NetworkUtils;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherQuotesFragment extends Fragment
{
    Activity activity;
    VideoListRefreshBinding binding;
    /**
     * Created lazily on the first Volley request, reused across retries, and stopped in onDestroy.
     */
    private com.android.volley.RequestQueue requestQueue;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater,
                R.layout.fragment_other_quotes, container, false);
        activity = getActivity();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity,2);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        // Loading starts with each new view, so returning to this fragment fetches the categories
        // again.
        loadCategories();
        return binding.getRoot();
    }



    private void loadCategories()
    {
        // With no network the loading card is hidden and the offline text shown; showError also
        // installs the retry listener.
        if(NetworkUtils.isNetworkAvailable(activity)) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Call<CategoriesResponse> call = ApiClient.createRetrofitWithTimeouts().create(ApiService.class).getMotivationalCategories(StorageAdHelper.quotesPrefKey);
                // Retrofit delivers these callbacks on the Android main thread, so the views can
                // be updated directly.
                call.enqueue(new Callback<CategoriesResponse>() {
                    @Override
                    public void onFailure(Call<CategoriesResponse> call, Throwable t) {
                        showError(true);
                        setLoadingVisible(false);
                    }

                    @Override
                    public void onResponse(Call<CategoriesResponse> call, Response<CategoriesResponse> response) {

                        CategoriesResponse categoriesResponse = response.body();


                        // A non-2xx reply gives a null body in Retrofit, so both null and any
                        // status other than success (case ignored) end in the error text.
                        if (categoriesResponse != null && categoriesResponse.getStatus().equalsIgnoreCase("success")) {
                            CategoryAdapter2 categoryAdapter = new CategoryAdapter2(categoriesResponse.getCategories(), activity);
                            binding.recyclerView.setAdapter(categoryAdapter);
                            setLoadingVisible(false);
                        }else
                        {
                            setLoadingVisible(false);
                            showError(true);
                        }

                    }
                });
            }else
            {
                StringRequest postRequest = new StringRequest(
                        Request.Method.POST, "https://api.example/api/v4/categories-for-motivational", this::parseCategoriesResponse, this::onLoadError);
                if (requestQueue == null) {
                    // The application context keeps the queue from holding a reference to the
                    // activity.
                    requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(activity.getApplicationContext());
                }
                requestQueue.add(postRequest);
            }
        }else
        {
            setLoadingVisible(false);
            showError(false);
        }
    }

    private void parseCategoriesResponse(String response) {
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            // An empty body makes fromJson return null, so the status check below throws and lands
            // in the catch.
            CategoriesResponse categoriesResponse = gson.fromJson(response, CategoriesResponse.class);

            // Any exception while parsing or reading the status hides the loading card and
            // shows the error.
            if(categoriesResponse.getStatus().equalsIgnoreCase("success")) {
                CategoryAdapter2 categoryAdapter = new CategoryAdapter2(categoriesResponse.getCategories(), activity);
                binding.recyclerView.setAdapter(categoryAdapter);
                setLoadingVisible(false);
            }else
            {
                setLoadingVisible(false);
                showError(true);
            }

        } catch (Exception e) {
            setLoadingVisible(false);
            showError(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping halts the queue's dispatchers; setting it to null lets a later loadCategories
        // build a new queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    private void onLoadError(com.android.volley.VolleyError error){
        showError(true);
        setLoadingVisible(false);
    }


    /**
     * Retry hides the error indicator that showError made visible, shows the loading card again
     * and repeats the whole load, including the network check.
     */
    private void onRetryClick(View view)
    {
        playSound(R.raw.button_tap);
        binding.progressBar.setVisibility(View.GONE);
        setLoadingVisible(true);
        loadCategories();
    }


    /**
     * Plays only when AppPrefs reports sound on and releases the player when playback completes.
     */
    private void playSound(int res) {

        if(AppPrefs.isSoundOn(activity)) {
            MediaPlayer mediaPlayer = MediaPlayer.create(activity, res);
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(activity, res);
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
    private void setLoadingVisible(boolean show){
        if(show){
            binding.cardView.setVisibility(View.VISIBLE);
        } else {
            binding.cardView.setVisibility(View.GONE);
        }
    }

    /**
     * Both cases make progressBar visible and differ only in the message: connection_problem for a
     * failed or rejected request, no_internet_connection when offline. The retry listener is set
     * on each call, replacing the previous one.
     */
    private void showError(boolean connectionProblem){
        if(connectionProblem){
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.textView.setText(activity.getString(R.string.connection_problem));
        } else {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.textView.setText(activity.getString(R.string.no_internet_connection));
        }
        binding.layout.setOnClickListener(this::onRetryClick);
    }

}
