/*
 * Builds Retrofit clients with a Gson converter. The base URL comes from the quotes.api.url system
 * property, or from a built-in default when that property is unset.
 */
package com.example.mymac.myapplication.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class ApiClient {

    private static final String BASE_URL = System.getProperty("quotes.api.url", "https://service.example/api/v4/");
    private static Retrofit retrofit = null;

    /**
     * Lazily creates one shared instance that uses OkHttp's default timeouts, and returns that
     * same instance on every later call.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(BASE_URL);
            builder.addConverterFactory(GsonConverterFactory.create());
            retrofit = builder.build();
        }
        return retrofit;
    }

    /**
     * Builds a fresh instance on each call, with 30-second connect and read timeouts.
     */
    public static Retrofit createRetrofitWithTimeouts() {

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.readTimeout(30, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(30, TimeUnit.SECONDS);

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(BASE_URL);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(clientBuilder.build());
        return builder.build();
    }
}
