/*
 * Runs the earn-coins loop for one campaign at a time. loadKampanye asks the server for campaigns
 * that can be shown to mychannel and picks the first one whose channel is not yet in the local
 * pelanggan table. It stores that campaign's ids in id_kampanye and id_channel, then DetailChannel
 * fills the card from the YouTube channel details. The subscribe button opens the channel outside
 * the app. The check button fetches a Google token on a background thread, and cekSubscribe then
 * looks for id_channel among the returned subscriptions. On a match, claim asks the server for
 * coins, records the channel locally and loads the next campaign. Both check and claim rely on the
 * ids set by the latest loadKampanye.
 */
package com.dalnoro.sub4sub.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dalnoro.sub4sub.Helper.SQLiteHandler;
import com.dalnoro.sub4sub.R;
import com.dalnoro.sub4sub.Retrofit.RetrofitServer;
import com.dalnoro.sub4sub.Retrofit.RetrofitYoutube;
import com.dalnoro.sub4sub.RetrofitModel.CekSubscribe.CekSubscribeResponse;
import com.dalnoro.sub4sub.RetrofitModel.DefaultResponse.DefaultResponse;
import com.dalnoro.sub4sub.RetrofitModel.LoadKampanyeResponse.Item;
import com.dalnoro.sub4sub.RetrofitModel.LoadKampanyeResponse.LoadingKampanyeResponse;
import com.dalnoro.sub4sub.RetrofitModel.MiningModel.MiningModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Mining: shows one campaign at a time. After the user subscribes to its channel on YouTube, the
 * check confirms the subscription and claims the coins.
 */
public class LoadingKampanyeSubs extends AppCompatActivity {

    /**
     * Used only as the log tag for token errors.
     */
    private static final String TAG = "RetrieveAccessToken";
    private LinearLayout lay_kampanye;
    private ImageView avatar;
    private TextView txt_nama_channel, txt_subscribe, txt_info;
    /**
     * userEmailId and mychannel come from the intent; id_kampanye and id_channel are overwritten
     * each time loadKampanye picks a campaign.
     */
    private String userEmailId, mychannel, id_kampanye, id_channel;
    /**
     * Local database that holds the pelanggan table used to skip channels already subscribed.
     */
    private SQLiteHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_kampanye_subs);

        Intent get = getIntent();
        userEmailId = get.getStringExtra("userEmailId");
        mychannel = get.getStringExtra("mychannel");
        db = new SQLiteHandler(getApplicationContext());

        lay_kampanye = findViewById(R.id.lay_kampanye);
        avatar = findViewById(R.id.avatar);
        txt_nama_channel = findViewById(R.id.txt_nama_channel);
        txt_subscribe = findViewById(R.id.txt_subcribe);
        txt_info = findViewById(R.id.txt_info);

        Button btn_subscribe = findViewById(R.id.btn_subscribe);
        btn_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW hands the channel URL to whatever app handles it, so the
                // subscription happens outside this screen.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/" + id_channel)));
            }
        });

        Button btn_cek = findViewById(R.id.btn_cek);
        btn_cek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new AsyncTask is created per click, because an AsyncTask instance can only be
                // executed once.
                new RetrieveTokenTask().execute(userEmailId);
            }
        });

        loadKampanye();
    }

    /**
     * Shows the first campaign whose channel is not yet in the pelanggan table.
     */
    private void loadKampanye() {
        // The server's list is filtered on the device: each candidate is checked against the local
        // pelanggan table, in the server's order.
        RetrofitServer.getIntance().getApi().load_kampanye_subs(mychannel).enqueue(new Callback<LoadingKampanyeResponse>() {
            @Override
            public void onResponse(@NonNull Call<LoadingKampanyeResponse> call, @NonNull Response<LoadingKampanyeResponse> response) {
                if (response.isSuccessful()) {
                    // getJumlah bounds the loop, so it must not exceed the size of getItem.
                    int a = response.body().getJumlah();
                    for (int i = 0; i < a; i++) {
                        Item item = response.body().getItem().get(i);
                        // CekPelanggan returns a map whose "jumlah" is compared with 0; zero means
                        // the channel has not been recorded locally.
                        if (db.CekPelanggan(item.getIdChannel()).get("jumlah") == 0) {
                            id_kampanye = item.getId();
                            id_channel = item.getIdChannel();
                            DetailChannel();
                            // Returning right after the first match keeps the ids of exactly one
                            // campaign; for example, if items 0 and 1 are recorded and item 2 is
                            // not, item 2 is shown.
                            return;
                        }
                    }
                    // Reached when the response has no items or every channel is already recorded
                    // locally; the card is hidden and only the message shows.
                    lay_kampanye.setVisibility(View.GONE);
                    txt_info.setText("No campaign left, please come back later");
                }
            }

            @Override
            public void onFailure(@NonNull Call<LoadingKampanyeResponse> call, @NonNull Throwable t) {

            }
        });
    }

    private void DetailChannel() {
        RetrofitYoutube.getIntance().getApi().DetailChannel(id_channel).enqueue(new Callback<MiningModel>() {
            @Override
            public void onResponse(@NonNull Call<MiningModel> call, @NonNull Response<MiningModel> response) {
                // Only the first returned item is read, and the body is used without an
                // isSuccessful check.
                com.dalnoro.sub4sub.RetrofitModel.MiningModel.Item channel = response.body().getItems().get(0);
                txt_nama_channel.setText(channel.getSnippet().getTitle());
                // When the channel hides its count, the number is not shown.
                if (channel.getStatistics().getHiddenSubscriberCount()) {
                    txt_subscribe.setText("Hiden Subscribe Count");
                } else {
                    txt_subscribe.setText(channel.getStatistics().getSubscriberCount() + " Subscribe");
                }
                RequestOptions options = new RequestOptions().placeholder(R.drawable.unknown_user);
                // The placeholder image appears until the medium thumbnail loads and stays if the
                // load fails.
                Glide.with(getApplicationContext()).load(channel.getSnippet().getThumbnails().getMedium().getUrl()).apply(options).into(avatar);
                // The card is made visible only after its fields are filled, so an old campaign's
                // details are not shown while loading.
                lay_kampanye.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(@NonNull Call<MiningModel> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * getToken blocks, so it runs off the main thread. It gives null on I/O or auth failure.
     */
    @SuppressLint("StaticFieldLeak")
    private class RetrieveTokenTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                // The account email from the intent is the account name, and
                // Informasi_Akun.YOUTUBE_SCOPE is the scope requested.
                return GoogleAuthUtil.getToken(getApplicationContext(), params[0], Informasi_Akun.YOUTUBE_SCOPE);
            } catch (IOException | GoogleAuthException e) {
                Log.e(TAG, e.getMessage());
                // The message is logged and null is passed on to onPostExecute.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String token) {
            super.onPostExecute(token);
            // onPostExecute runs on the main thread, and cekSubscribe is called even when the
            // token is null.
            cekSubscribe(token);
        }
    }

    /**
     * The newest subscriptions must hold the campaign's channel before anything is claimed.
     */
    private void cekSubscribe(String token) {
        RetrofitYoutube.getIntance().getApi().Cek_Subscribe(token).enqueue(new Callback<CekSubscribeResponse>() {
            @Override
            public void onResponse(@NonNull Call<CekSubscribeResponse> call, @NonNull Response<CekSubscribeResponse> response) {
                if (response.isSuccessful()) {
                    for (com.dalnoro.sub4sub.RetrofitModel.CekSubscribe.Item item : response.body().getItems()) {
                        // Only the current id_channel counts; subscriptions to any other channel
                        // do not trigger a claim.
                        if (item.getSnippet().getResourceId().getChannelId().equals(id_channel)) {
                            claim();
                            return;
                        }
                    }
                }
                // Shown both when no item matches and when the response is not successful.
                Toast.makeText(getApplicationContext(), "Please subscribe to this channel first", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(@NonNull Call<CekSubscribeResponse> call, @NonNull Throwable t) {

            }
        });
    }

    private void claim() {
        // Sends the campaign, its channel and the user's channel; all three must still match the
        // campaign picked by the last loadKampanye.
        RetrofitServer.getIntance().getApi().claim_coin_sub(id_kampanye, id_channel, mychannel).enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(@NonNull Call<DefaultResponse> call, @NonNull Response<DefaultResponse> response) {
                if (response.isSuccessful()) {
                    // The channel is subscribed now, so its other campaigns are skipped too.
                    db.inputPelanggan(id_channel);
                    Toast.makeText(getApplicationContext(), response.body().getPesan(), Toast.LENGTH_LONG).show();
                    // Reloading moves to the next campaign, since the channel just recorded is now
                    // skipped by the pelanggan check.
                    loadKampanye();
                }
            }

            @Override
            public void onFailure(@NonNull Call<DefaultResponse> call, @NonNull Throwable t) {

            }
        });
    }
}
