/*
 * Declares the Retrofit calls to the app's own server: each is a form-encoded POST to index.php,
 * with the action picked by the aksi value fixed in the path and every argument sent as a form
 * field. Replies are parsed by Gson into the listed response types; six of the twelve calls share
 * DefaultResponse. RetrofitServer creates the proxy, and the caller must execute or enqueue each
 * returned Call.
 */
package com.dalnoro.sub4sub.Retrofit;

import com.dalnoro.sub4sub.RetrofitModel.DefaultResponse.DefaultResponse;
import com.dalnoro.sub4sub.RetrofitModel.KampanyeResponse.KampanyeResponse;
import com.dalnoro.sub4sub.RetrofitModel.LanggananResponseServer.ResponseLanggananServer;
import com.dalnoro.sub4sub.RetrofitModel.LoadKampanyeResponse.LoadingKampanyeResponse;
import com.dalnoro.sub4sub.RetrofitModel.LoadProdukResponse.LoadProdukResponse;
import com.dalnoro.sub4sub.RetrofitModel.LoginRespon;
import com.dalnoro.sub4sub.RetrofitModel.SubscriberResponse.ListSubsribeResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiServer {

    /**
     * FormUrlEncoded is needed for Field parameters; without it Retrofit throws when it parses the
     * method. A null field value is left out of the form body.
     */
    @FormUrlEncoded
    @POST("index.php?aksi=cek")
    Call<LoginRespon> cek(
            @Field("id_channel") String id_channel,
            @Field("title") String title,
            @Field("avatar") String avatar,
            @Field("token") String token,
            @Field("email") String email
    );

    /**
     * All six values go as text, so get_sub reaches the server as whatever string the caller
     * built.
     */
    @FormUrlEncoded
    @POST("index.php?aksi=buat_kampanye_subs")
    Call<DefaultResponse> buat_kampanye_subs(
            @Field("id_channel") String id_channel,
            @Field("id_channel_promo") String id_channel_promo,
            @Field("get_sub") String get_sub,
            @Field("judul") String judul,
            @Field("id_video") String id_video,
            @Field("foto") String foto
    );

    @FormUrlEncoded
    @POST("index.php?aksi=load_kampanye_subs")
    Call<LoadingKampanyeResponse> load_kampanye_subs(
            @Field("my_channel") String my_channel
    );

    @FormUrlEncoded
    @POST("index.php?aksi=hapus_kampanye")
    Call<DefaultResponse> hapus_kampanye(
            @Field("id_kampanye") String id_kampanye
    );

    @FormUrlEncoded
    @POST("index.php?aksi=data_kampanye_subs")
    Call<KampanyeResponse> data_kampanye_subs(
            @Field("id_channel") String id_channel
    );

    @FormUrlEncoded
    @POST("index.php?aksi=detail_subscriber")
    Call<ListSubsribeResponse> detail_subscriber(
            @Field("id_kampanye") String id_kampanye
    );

    @FormUrlEncoded
    @POST("index.php?aksi=claim_coin_sub")
    Call<DefaultResponse> claim_coin_sub(
            @Field("id_kampanye") String id_kampanye,
            @Field("id_channel_kampanye") String id_channel_kampanye,
            @Field("id_channel_subscriber") String id_channel_subscriber
    );

    /**
     * The method name differs from the action: langganan_saya posts aksi=data_langganan.
     */
    @FormUrlEncoded
    @POST("index.php?aksi=data_langganan")
    Call<ResponseLanggananServer> langganan_saya(
            @Field("my_channel") String my_channel
    );

    /**
     * sekarang is sent as a plain string, so its format is whatever the caller supplies.
     */
    @FormUrlEncoded
    @POST("index.php?aksi=update_scan")
    Call<DefaultResponse> update_scan(
            @Field("id_channel") String id_channel,
            @Field("sekarang") String sekarang
    );

    @FormUrlEncoded
    @POST("index.php?aksi=load_produk")
    Call<LoadProdukResponse> load_produk(
            @Field("id_channel") String id_channel
    );

    /**
     * jumlah and id_pesanan are strings here, so the caller formats the amount and order id before
     * sending.
     */
    @FormUrlEncoded
    @POST("index.php?aksi=beli_koin")
    Call<DefaultResponse> beli_koin(
            @Field("id_channel") String id_channel,
            @Field("id_produk") String id_produk,
            @Field("jumlah") String jumlah,
            @Field("id_pesanan") String id_pesanan
    );

    @FormUrlEncoded
    @POST("index.php?aksi=lapor_channel")
    Call<DefaultResponse> lapor_channel(
            @Field("id_channel") String id_channel
    );
}
