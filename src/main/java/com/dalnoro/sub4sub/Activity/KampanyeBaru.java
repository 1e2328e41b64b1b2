/*
 * Lists the user's own subscriber campaigns and starts the screen that creates a new one. The
 * channel id is read once from the "my_channel" setting and is used both for the server query and
 * as the channel of any new campaign. The list is reloaded from RetrofitServer on every onResume,
 * so returning from the creation screen shows fresh data. Each reload clears and refills the list
 * that is shared with DaftarKampanyeAdapter, then notifies it.
 */
package com.dalnoro.sub4sub.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoro.sub4sub.Adapter.DaftarKampanyeAdapter;
import com.dalnoro.sub4sub.Helper.SQLiteHandler;
import com.dalnoro.sub4sub.Model.DaftarKampanyeModel;
import com.dalnoro.sub4sub.R;
import com.dalnoro.sub4sub.Retrofit.RetrofitServer;
import com.dalnoro.sub4sub.RetrofitModel.KampanyeResponse.Item;
import com.dalnoro.sub4sub.RetrofitModel.KampanyeResponse.KampanyeResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the user's own campaigns. DaftarKampanyeAdapter reaches this screen through
 * Kampanye_Baru to ask before deleting and to reload the list.
 */
public class KampanyeBaru extends AppCompatActivity {

    /**
     * Assigned in onCreate to the live instance, so the most recently created screen is the one
     * reached.
     */
    public static KampanyeBaru Kampanye_Baru;
    private List<DaftarKampanyeModel> list;
    private DaftarKampanyeAdapter daftar;
    /**
     * The user's channel, read from the local setting row rather than from the intent.
     */
    private String id_channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kampanye_baru);
        Kampanye_Baru = this;

        id_channel = new SQLiteHandler(getApplicationContext()).BacaSetting().get("my_channel");

        list = new ArrayList<>();
        daftar = new DaftarKampanyeAdapter(getApplicationContext(), list);
        RecyclerView recyclerView = findViewById(R.id.rView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(daftar);

        Button buat_kampanye = findViewById(R.id.buat_kampanye);
        buat_kampanye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new campaign promotes the user's own channel; the video is chosen next.
                Intent i = new Intent(getApplicationContext(), BuatKampanyeSubs.class);
                i.putExtra("id_channel", id_channel);
                // An empty video id marks that no video has been picked yet.
                i.putExtra("id_video", "");
                startActivity(i);
            }
        });
    }

    /**
     * Loading here and not in onCreate refreshes the list each time the screen comes back to the
     * front, for example after a campaign is created.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadKampanye();
    }

    /**
     * Public so DaftarKampanyeAdapter can trigger a reload through Kampanye_Baru after a change.
     */
    public void loadKampanye() {
        RetrofitServer.getIntance().getApi().data_kampanye_subs(id_channel).enqueue(new Callback<KampanyeResponse>() {
            @Override
            public void onResponse(@NonNull Call<KampanyeResponse> call, @NonNull Response<KampanyeResponse> response) {
                if (response.isSuccessful()) {
                    // Clearing before refilling keeps repeated onResume loads from duplicating
                    // rows.
                    list.clear();
                    // The loop runs getJumlah times and indexes getItem directly, so the server's
                    // count must not exceed the item list's size, or get(i) throws.
                    int a = response.body().getJumlah();
                    for (int i = 0; i < a; i++) {
                        Item item = response.body().getItem().get(i);
                        DaftarKampanyeModel k = new DaftarKampanyeModel();
                        k.setId_kampanye(item.getId());
                        k.setJudul(item.getJudul());
                        // get_sub and current_sub are copied as the server sends them; this screen
                        // does no arithmetic on them.
                        k.setGet_sub(item.getGetSub());
                        k.setCurrent_sub(item.getCurrentSub());
                        k.setAktif(item.getAktif());
                        list.add(k);
                    }
                    daftar.notifyDataSetChanged();
                }
            }

            // On failure the list from the previous load stays as it was.
            @Override
            public void onFailure(@NonNull Call<KampanyeResponse> call, @NonNull Throwable t) {

            }
        });
    }
}
