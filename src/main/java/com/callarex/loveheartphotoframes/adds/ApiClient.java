/*
 * Keeps one Retrofit instance in a static field, built with a Gson converter on the first
 * getClient() call, and returns that same instance on every later call.
 */
package com.callarex.loveheartphotoframes.adds;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit client for the icon server. Requests name absolute URLs, so the base URL
 * is only Retrofit's required default.
 */
public class ApiClient {
    public static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://icons-api.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
