package com.example.mymac.myapplication.api;

import j.u;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Two ways to build a client. Both must use the same base URL and the same converter so any
 * ApiService built from either sends identical requests.
 */
public class ApiClient {

    private static u retrofit = null;

    /**
     * Built lazily on first call and cached in a static field. The check is not synchronized.
     */
    public static u getRetrofit() {
        if (retrofit == null) {
            u.b builder = new u.b();
            builder.b("https://service.example/api/v4/");
            builder.a(j.z.a.a.f());
            retrofit = builder.d();
        }
        return retrofit;
    }

    /**
     * Returns a new instance on every call, with 30-second read and connect timeouts.
     */
    public static u createRetrofitWithTimeouts() {

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.readTimeout(30, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(30, TimeUnit.SECONDS);

        u.b builder = new u.b();
        builder.b("https://service.example/api/v4/");
        builder.a(j.z.a.a.f());
        builder.f(clientBuilder.build());
        return builder.d();
    }
}
