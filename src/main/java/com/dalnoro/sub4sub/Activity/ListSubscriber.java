/*
 * Shows one campaign's title, progress text and progress bar from intent extras, then fetches the
 * channels that subscribed to it. The subscriber list comes from RetrofitServer's
 * detail_subscriber call with the "id_kampanye" extra. The results are appended to the list shared
 * with DaftarSubscriberAdapter, which is then notified. The server is queried once per onCreate.
 */
package com.dalnoro.sub4sub.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoro.sub4sub.Adapter.DaftarSubscriberAdapter;
import com.dalnoro.sub4sub.Model.DaftarSubscriberModel;
import com.dalnoro.sub4sub.R;
import com.dalnoro.sub4sub.Retrofit.RetrofitServer;
import com.dalnoro.sub4sub.RetrofitModel.SubscriberResponse.Item;
import com.dalnoro.sub4sub.RetrofitModel.SubscriberResponse.ListSubsribeResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one campaign, as DaftarKampanyeAdapter hands it on, and the channels that subscribed to it.
 */
public class ListSubscriber extends AppCompatActivity {

    /**
     * Shared with the adapter; loadSubscriber only appends, which works because it runs once per
     * screen.
     */
    private List<DaftarSubscriberModel> list;
    private DaftarSubscriberAdapter daftar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_subscriber);

        Intent get = getIntent();
        TextView judul = findViewById(R.id.judul);
        TextView txt_progress = findViewById(R.id.txt_progress);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        // Title and progress text are shown exactly as the sender formatted them.
        judul.setText(get.getStringExtra("judul"));
        txt_progress.setText(get.getStringExtra("txt_progress"));
        // The "progress" extra arrives as text and is parsed to an int; a missing or non-numeric
        // value makes parseInt throw.
        progressBar.setProgress(Integer.parseInt(get.getStringExtra("progress")));

        list = new ArrayList<>();
        daftar = new DaftarSubscriberAdapter(getApplicationContext(), list);
        RecyclerView recyclerView = findViewById(R.id.rView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(daftar);

        // The campaign id extra is passed straight to the server request.
        loadSubscriber(get.getStringExtra("id_kampanye"));
    }

    private void loadSubscriber(String id_kampanye) {
        RetrofitServer.getIntance().getApi().detail_subscriber(id_kampanye).enqueue(new Callback<ListSubsribeResponse>() {
            @Override
            public void onResponse(@NonNull Call<ListSubsribeResponse> call, @NonNull Response<ListSubsribeResponse> response) {
                if (response.isSuccessful()) {
                    // The loop trusts getJumlah as the number of entries in getItem; a larger
                    // count makes get(i) throw.
                    int a = response.body().getJumlah();
                    for (int i = 0; i < a; i++) {
                        Item item = response.body().getItem().get(i);
                        DaftarSubscriberModel s = new DaftarSubscriberModel();
                        s.setId_channel(item.getIdChannel());
                        s.setNama_channel(item.getNamaChannel());
                        s.setAvatar(item.getAvatar());
                        list.add(s);
                    }
                    daftar.notifyDataSetChanged();
                }
            }

            // On failure the list stays empty beneath the header.
            @Override
            public void onFailure(@NonNull Call<ListSubsribeResponse> call, @NonNull Throwable t) {

            }
        });
    }
}
