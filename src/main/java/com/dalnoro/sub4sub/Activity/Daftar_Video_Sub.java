/*
 * Lets the user pick one of a channel's videos. Each load sends the channel id from the intent and
 * a keyword through RetrofitYoutube's DaftarVideo call, turns every returned item into a
 * DaftarVideoModel and shows them in a RecyclerView. The list object is shared with
 * DaftarVideoSubAdapter, so each load clears and refills that same list and then notifies the
 * adapter. The first load runs with an empty keyword, and the search button reloads with the
 * trimmed text.
 */
package com.dalnoro.sub4sub.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoro.sub4sub.Adapter.DaftarVideoSubAdapter;
import com.dalnoro.sub4sub.Model.DaftarVideoModel;
import com.dalnoro.sub4sub.R;
import com.dalnoro.sub4sub.Retrofit.RetrofitYoutube;
import com.dalnoro.sub4sub.RetrofitModel.DaftarVideo.Item;
import com.dalnoro.sub4sub.RetrofitModel.DaftarVideo.ResponseDaftarVideo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the channel's videos to promote. DaftarVideoSubAdapter closes this screen through DV once
 * a video is chosen.
 */
public class Daftar_Video_Sub extends AppCompatActivity {

    /**
     * Assigned in onCreate, so it points at the most recently created instance of this screen.
     */
    public static Daftar_Video_Sub DV;
    private List<DaftarVideoModel> list;
    private DaftarVideoSubAdapter daftar;
    /**
     * Taken from the "id_channel" intent extra and sent with every search.
     */
    private String id_channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daftar_video_sub);
        DV = this;

        id_channel = getIntent().getStringExtra("id_channel");

        list = new ArrayList<>();
        // The adapter holds this exact list, so loadVideo must change it in place; assigning a new
        // list would leave the adapter showing the old one.
        daftar = new DaftarVideoSubAdapter(getApplicationContext(), list);
        RecyclerView recyclerView = findViewById(R.id.rView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(daftar);

        final EditText keyword = findViewById(R.id.keyword);
        Button cari = findViewById(R.id.cari);
        cari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadVideo(keyword.getText().toString().trim());
            }
        });

        // An empty keyword fills the screen before the user types anything.
        loadVideo("");
    }

    private void loadVideo(String q) {
        RetrofitYoutube.getIntance().getApi().DaftarVideo(id_channel, q).enqueue(new Callback<ResponseDaftarVideo>() {
            @Override
            public void onResponse(@NonNull Call<ResponseDaftarVideo> call, @NonNull Response<ResponseDaftarVideo> response) {
                if (response.isSuccessful()) {
                    // Clearing first makes a new keyword replace the earlier results instead of
                    // adding to them.
                    list.clear();
                    for (Item item : response.body().getItems()) {
                        DaftarVideoModel v = new DaftarVideoModel();
                        v.setId_video(item.getId().getVideoId());
                        v.setId_channel(item.getSnippet().getChannelId());
                        v.setJudul(item.getSnippet().getTitle());
                        v.setDeskripsi(item.getSnippet().getDescription());
                        // Only the medium thumbnail URL is kept as the picture.
                        v.setFoto(item.getSnippet().getThumbnails().getMedium().getUrl());
                        list.add(v);
                    }
                    daftar.notifyDataSetChanged();
                }
            }

            // A failed request leaves whatever list is already on screen unchanged.
            @Override
            public void onFailure(@NonNull Call<ResponseDaftarVideo> call, @NonNull Throwable t) {

            }
        });
    }
}
