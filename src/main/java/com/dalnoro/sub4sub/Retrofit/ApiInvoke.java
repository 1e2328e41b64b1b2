/*
 * Declares one Retrofit GET to the revoke path, sending the given token as a query parameter and
 * parsing the reply into DefaultResponse.
 */
package com.dalnoro.sub4sub.Retrofit;

import com.dalnoro.sub4sub.RetrofitModel.DefaultResponse.DefaultResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInvoke {

    @GET("revoke")
    Call<DefaultResponse> token(
            @Query("token") String token
    );
}
