/*
 * Lazily builds one Retrofit client for SERVER_KITA with Gson conversion and hands out ApiServer
 * proxies from it. getIntance is synchronized, so concurrent first calls still create only one
 * client.
 */
package com.dalnoro.sub4sub.Retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitServer {

    /**
     * Read once when the class loads, so changing AppConfig.SERVER_KITA later does not affect this
     * client.
     */
    private static final String BASE_URL = AppConfig.SERVER_KITA;
    private Retrofit retrofit;
    private static RetrofitServer mIntance;

    private RetrofitServer(){
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static synchronized RetrofitServer getIntance(){
        if (mIntance == null){
            mIntance = new RetrofitServer();
        }
        return mIntance;
    }

    public ApiServer getApi() {
        return retrofit.create(ApiServer.class);
    }
}
