/*
 * Compares the channel ids the app's server lists for the user's channel against channel ids read
 * page by page from a YouTube request made with the passed access token, and lists the server
 * entries not found among them. A button starts the scan: scan_akun reads the page count and
 * clears the local store, scan_akun_lanjutan chains one request per page into the SQLiteHandler
 * store, then checks every server id against that store. The activity fields carry the state
 * between these callbacks. If nothing is missing, the screen closes and the splash screen opens;
 * otherwise loadChannel rebuilds the list.
 */
package com.dalnoro.sub4sub.Activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoro.sub4sub.Adapter.AgainAdapter;
import com.dalnoro.sub4sub.Helper.SQLiteHandler;
import com.dalnoro.sub4sub.Model.DaftarSubscriberModel;
import com.dalnoro.sub4sub.R;
import com.dalnoro.sub4sub.Retrofit.RetrofitServer;
import com.dalnoro.sub4sub.Retrofit.RetrofitYoutube;
import com.dalnoro.sub4sub.RetrofitModel.LanggananResponseServer.Item;
import com.dalnoro.sub4sub.RetrofitModel.LanggananResponseServer.ResponseLanggananServer;
import com.dalnoro.sub4sub.RetrofitModel.LanggananResponseYoutube.ResponseLanggananYoutube;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each network callback runs after the activity may have changed state, so the fields below are
 * the only link between the chained requests.
 */
public class SubscribeAgain extends AppCompatActivity {

    private Button periksa;

    private RelativeLayout dialog_scan;
    private ImageView img_scan;
    private TextView txt_scan, tips;

    /**
     * The same list object is handed to the adapter, so it is cleared and filled in place and the
     * adapter is told to redraw.
     */
    private List<DaftarSubscriberModel> list;
    private AgainAdapter daftar;

    private String emailId, access_token, my_channel, bahasa;

    private SQLiteHandler db;

    /**
     * jhal is the number of subscription pages to fetch, at most 10; juns counts server ids with
     * no match in the local store during the last comparison.
     */
    private int jhal, juns;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_again);

        dialog_scan = findViewById(R.id.dialog_scan);
        img_scan = findViewById(R.id.img_scan);
        txt_scan = findViewById(R.id.txt_scan);

        periksa = findViewById(R.id.periksa);
        tips    = findViewById(R.id.tips);

        // The launching intent must carry extras with an access token; without extras this line
        // throws.
        Bundle b = getIntent().getExtras();
        access_token = b.getString("access_token");

        db = new SQLiteHandler(getApplicationContext());

        HashMap<String, String> setting = new SQLiteHandler(getApplicationContext()).BacaSetting();
        emailId    = setting.get("my_email");
        my_channel = setting.get("my_channel");
        // bahasa must be non-null, since change_bahasa calls equalsIgnoreCase on it.
        bahasa = setting.get("bahasa");

        list = new ArrayList<>();
        daftar = new AgainAdapter(getApplicationContext(), list);
        RecyclerView recyclerView = findViewById(R.id.rView);

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        recyclerView.setLayoutManager(layoutManager);
        // One column with edge spacing of 1 dp, so each row gets the same gap on both sides and
        // below.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(daftar);

        periksa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanning();
            }
        });

        // The list is filled from the current local store at once, before any scan has been run.
        loadChannel();
        change_bahasa();
    }

    private void change_bahasa() {
        // Any value other than Indonesia, in any letter case, falls back to the English strings.
        if (bahasa.equalsIgnoreCase("Indonesia")) {
            txt_scan.setText(getString(R.string.sedang_scan_id));
            periksa.setText(getString(R.string.cek_unsub_ID));
            tips.setText(getString(R.string.tips_unsub_ID));
        } else {
            txt_scan.setText(getString(R.string.sedang_scan_en));
            periksa.setText(getString(R.string.cek_unsub_EN));
            tips.setText(getString(R.string.tips_unsub_EN));
        }
    }

    /**
     * A failed request ends the scan: the overlay is hidden and the list stays as it was.
     */
    private void gagal() {
        dialog_scan.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), "gagal", Toast.LENGTH_LONG).show();
    }

    private void scanning() {
        // The overlay stays up until a failure, the list reload, or the screen closing takes it
        // down.
        dialog_scan.setVisibility(View.VISIBLE);
        Glide.with(getApplicationContext())
                .load(R.drawable.loading_kampanye)
                .into(img_scan);
        scan_akun();
    }

    // jarak antar item grid
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // With spanCount 1 and includeEdge true, as used here, column is always 0: item 0 gets
            // spacing on all four sides and each later item gets left, right and bottom only, e.g.
            // spacing 3 gives a 3 px gap between rows.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }


    }

    /**
     * Converts 1 dp to whole pixels, e.g. density 1.5 gives 1.5 rounded to 2, density 2.0 gives 2.
     */
    private int dpToPx() {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, r.getDisplayMetrics()));
    }

    /**
     * Shows server entries whose id the local store does not report, judged by a jumlah value of 0
     * in the map from CekLangganan; the map must hold that key, or unboxing it throws.
     */
    public void loadChannel() {
        Call<ResponseLanggananServer> langganan_saya = RetrofitServer.getIntance().getApi().langganan_saya(my_channel);
        langganan_saya.enqueue(new Callback<ResponseLanggananServer>() {
            @Override
            public void onResponse(@NonNull Call<ResponseLanggananServer> call, @NonNull Response<ResponseLanggananServer> response) {

                if (response.isSuccessful()) {
                    // Clearing first keeps a reload from doubling entries already shown.
                    list.clear();

                    int a = response.body().getJumlah();
                    for (int i = 0; i < a; i++) {
                        String id_sub = response.body().getItem().get(i).getIdLangganan();

                        HashMap<String, Integer> hasil_sub = db.CekLangganan(id_sub);
                        if (hasil_sub.get("jumlah") == 0) {
                            DaftarSubscriberModel s = new DaftarSubscriberModel();
                            s.setId_channel(response.body().getItem().get(i).getIdLangganan());
                            s.setNama_channel(response.body().getItem().get(i).getNamaChannel());
                            s.setAvatar(response.body().getItem().get(i).getAvatar());
                            list.add(s);
                        }
                    }
                    daftar.notifyDataSetChanged();
                } else {
                    gagal();
                }
                // Runs on both branches, so the overlay is hidden even after gagal has already
                // hidden it.
                dialog_scan.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ResponseLanggananServer> call, Throwable t) {
                gagal();
            }
        });
    }

    /**
     * The first request, sent with an empty page token, is used only for its page info; its items
     * are not stored, and the chain below fetches that first page again.
     */
    private void scan_akun() {
        Call<ResponseLanggananYoutube> kirim = RetrofitYoutube.getIntance().getApi().MyLangganan(access_token, "");
        kirim.enqueue(new Callback<ResponseLanggananYoutube>() {
            @Override
            public void onResponse(@NonNull Call<ResponseLanggananYoutube> call, @NonNull Response<ResponseLanggananYoutube> response) {
                if (response.isSuccessful()) {

                    double totalresult = response.body().getPageInfo().getTotalResults();
                    double resultperpage = response.body().getPageInfo().getResultsPerPage();
                    // Both values are doubles, so the division is not truncated; e.g. 123 results
                    // at 50 per page gives 2.46, rounded up to 3 pages, while 600 at 50 gives 12,
                    // capped to 10.
                    Double a = totalresult / resultperpage;
                    a = Math.ceil(a);
                    // If both counts are 0 the result is NaN, the comparison is false and intValue
                    // gives 0, so the chain goes straight to the comparison.
                    if (a > 10)
                        jhal = 10;
                    else
                        jhal = a.intValue();

                    // The store is emptied only after a successful first response, so a failed
                    // first request leaves the previous scan's ids in place.
                    db.hapus_langganan();
                    scan_akun_lanjutan("", 0);
                } else {
                    gagal();
                }
            }

            @Override
            public void onFailure(Call<ResponseLanggananYoutube> call, Throwable t) {
                gagal();
            }
        });
    }

    /**
     * Fetches one page at a time. The next request is sent only from the previous page's
     * successful response, so pages are stored in order. A failed page stops the chain, and the
     * comparison never runs; a failed request hides the overlay.
     */
    private void scan_akun_lanjutan(String next, int hal) {
        // Pages run from hal 0 to jhal - 1; e.g. with jhal 3, calls with hal 0, 1 and 2 fetch
        // pages and the call with hal 3 runs the comparison.
        if (hal < jhal) {
            Call<ResponseLanggananYoutube> kirim = RetrofitYoutube.getIntance().getApi().MyLangganan(access_token, next);
            kirim.enqueue(new Callback<ResponseLanggananYoutube>() {
                @Override
                public void onResponse(@NonNull Call<ResponseLanggananYoutube> call, @NonNull Response<ResponseLanggananYoutube> response) {
                    if (response.isSuccessful()) {

                        int page = response.body().getItems().size();
                        for (int i = 0; i < page; i++) {
                            String id = response.body().getItems().get(i).getSnippet().getResourceId().getChannelId();
                            // Ids are stored as they arrive, so an interrupted chain leaves the
                            // pages read so far in the store.
                            db.inputLangganan(id);
                        }
                        // The page token from this response selects the next page; hal, not the
                        // token, decides when the chain stops.
                        scan_akun_lanjutan(response.body().getNextPageToken(), hal + 1);
                    } else {
                        gagal();
                    }
                }

                @Override
                public void onFailure(Call<ResponseLanggananYoutube> call, Throwable t) {
                    gagal();
                }
            });
        }
        else {
            Call<ResponseLanggananServer> langganan_saya = RetrofitServer.getIntance().getApi().langganan_saya(my_channel);
            langganan_saya.enqueue(new Callback<ResponseLanggananServer>() {
                @Override
                public void onResponse(@NonNull Call<ResponseLanggananServer> call, @NonNull Response<ResponseLanggananServer> response) {
                    if (response.isSuccessful()) {
                        int a = response.body().getJumlah();
                        // Reset before counting, so a repeated scan does not add to the previous
                        // total.
                        juns = 0;
                        for (int i = 0; i < a; i++) {
                            String id_sub = response.body().getItem().get(i).getIdLangganan();

                            HashMap<String, Integer> hasil_sub = db.CekLangganan(id_sub);
                            if (hasil_sub.get("jumlah") == 0) {
                                juns++;
                            }
                        }
                        // Any missing id leads to the list reload, which also hides the overlay;
                        // with none missing, the screen closes without hiding it.
                        if (juns > 0) {
                            loadChannel();
                        } else {
                            // Finishes the Informasi_Akun screen held in that static field before
                            // the splash screen starts, then this one closes.
                            Informasi_Akun.IA.finish();
                            Intent ij = new Intent(getApplicationContext(), Splash_Screen.class);
                            startActivity(ij);
                            finish();
                        }
                    } else {
                        gagal();
                    }
                }

                @Override
                public void onFailure(Call<ResponseLanggananServer> call, Throwable t) {
                    gagal();
                }
            });
        }
    }
}
