/*
 * Lazily builds one Retrofit client for the OAuth base URL with Gson conversion and hands out
 * ApiInvoke proxies from it. getIntance is synchronized, so concurrent first calls still create
 * only one client.
 */
package com.dalnoro.sub4sub.Retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitInvoke {

    private static final String BASE_URL = AppConfig.SERVER_INVOKE;
    private Retrofit retrofit;
    private static RetrofitInvoke mIntance;

    private RetrofitInvoke(){
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static synchronized RetrofitInvoke getIntance(){
        if (mIntance == null){
            mIntance = new RetrofitInvoke();
        }
        return mIntance;
    }

    /**
     * Each call creates a new proxy, but all of them share the one client built in the
     * constructor.
     */
    public ApiInvoke getApi() {
        return retrofit.create(ApiInvoke.class);
    }
}
