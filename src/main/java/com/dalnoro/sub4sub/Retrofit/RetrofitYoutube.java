/*
 * Lazily builds one Retrofit client for the YouTube base URL with Gson conversion and hands out
 * ApiYoutube proxies from it. getIntance is synchronized, so concurrent first calls still create
 * only one client.
 */
package com.dalnoro.sub4sub.Retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitYoutube {

    private static final String BASE_URL = AppConfig.SERVER_YOUTUBE;

    private Retrofit retrofit;
    private static RetrofitYoutube mIntance;

    private RetrofitYoutube(){
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static synchronized RetrofitYoutube getIntance(){
        if (mIntance == null){
            mIntance = new RetrofitYoutube();
        }
        return mIntance;
    }

    /**
     * Each call creates a new proxy over the single shared client; callers may keep the result or
     * fetch it again.
     */
    public ApiYoutube getApi() {
        return retrofit.create(ApiYoutube.class);
    }
}
