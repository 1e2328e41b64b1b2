/*
 * Declares Retrofit GETs against the YouTube Data API v3 base URL, with part, fields and
 * maxResults fixed in each path and the varying inputs added as query parameters. Calls that read
 * the signed-in user's own data pass an OAuth access token as access_token; the others carry a key
 * parameter fixed in the path. The two paged calls take a pageToken, so callers loop, passing each
 * reply's nextPageToken until it is absent.
 */
package com.dalnoro.sub4sub.Retrofit;

import com.dalnoro.sub4sub.RetrofitModel.CekLangganan.CekLanggananResponse;
import com.dalnoro.sub4sub.RetrofitModel.CekSubscribe.CekSubscribeResponse;
import com.dalnoro.sub4sub.RetrofitModel.DaftarVideo.ResponseDaftarVideo;
import com.dalnoro.sub4sub.RetrofitModel.DetailVideoModel.DetailVideoModel;
import com.dalnoro.sub4sub.RetrofitModel.LanggananResponseYoutube.ResponseLanggananYoutube;
import com.dalnoro.sub4sub.RetrofitModel.MiningModel.MiningModel;
import com.dalnoro.sub4sub.RetrofitModel.MyChannel.ResponseMyChannel;
import com.dalnoro.sub4sub.RetrofitModel.ResponseCariChannel.ResponseCariChannel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiYoutube {

    /**
     * maxResults=5 and no page token mean only the first five subscriptions come back, so this
     * cannot see the whole list.
     */
    @GET("subscriptions?part=snippet&maxResults=5&mine=true&fields=items%2Fsnippet%2FresourceId%2FchannelId")
    Call<CekSubscribeResponse> Cek_Subscribe(
            @Query("access_token") String kuncinya
    );

    // part=statistics&id={id}&key={KEY}&fields=pageInfo%2FtotalResults
    @GET("channels?part=statistics&fields=pageInfo%2FtotalResults&key=YOUR_YOUTUBE_API_KEY")
    Call<ResponseCariChannel> CariChannel(
            @Query("id") String id
    );

    /**
     * Pages hold up to 50 items; a null pageToken is left out of the query, which requests the
     * first page.
     */
    @GET("subscriptions?part=snippet&maxResults=50&mine=true&fields=items%2Fsnippet%2FresourceId%2FchannelId%2CnextPageToken%2CpageInfo")
    Call<CekLanggananResponse> Cek_Langganan(
            @Query("access_token") String kuncinya,
            @Query("pageToken") String nextPageToken
    );

    /**
     * Returns up to 50 videos newest first; a null keyword drops q, so the search is not filtered
     * by text.
     */
    @GET("search?part=snippet,id&order=date&maxResults=50&type=video&key=YOUR_YOUTUBE_API_KEY")
    Call<ResponseDaftarVideo> DaftarVideo(
            @Query("channelId") String id,
            @Query("q") String keyword
    );

    @GET("videos?part=id,snippet,contentDetails&key=YOUR_YOUTUBE_API_KEY")
    Call<DetailVideoModel> DetailVideo(
            @Query("id") String id
    );

    @GET("channels?part=snippet,statistics&key=YOUR_YOUTUBE_API_KEY")
    Call<MiningModel> DetailChannel(
            @Query("id") String id
    );

    /**
     * Unlike Cek_Langganan, this also returns contentDetails and subscriberSnippet per item, with
     * the same 50-per-page paging.
     */
    @GET("subscriptions?part=snippet,contentDetails,subscriberSnippet&maxResults=50&mine=true&fields=items(contentDetails%2Csnippet%2FresourceId%2FchannelId%2CsubscriberSnippet)%2CnextPageToken%2CpageInfo")
    Call<ResponseLanggananYoutube> MyLangganan(
            @Query("access_token") String kuncinya,
            @Query("pageToken") String nextPageToken
    );

    @GET("channels?part=snippet,statistics&mine=true")
    Call<ResponseMyChannel> MyChannel(
            @Query("access_token") String kuncinya
    );
}
