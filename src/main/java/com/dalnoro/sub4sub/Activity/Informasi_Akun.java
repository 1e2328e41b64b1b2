/*
 * Shows the signed-in user's YouTube channel and coin balances, and once a day checks whether the
 * user has dropped subscriptions that the app server has on record. Control runs from onStart
 * through silent Google sign-in and handleResult to RetrieveTokenTask, which fetches an OAuth
 * token off the main thread, then to getYoutubeAccount, which fills the profile views and saves
 * the channel to the local setting table, and then to cekAkun, which asks the server for points,
 * the latest version and the last scan date. If that date is not today, scan_akun and
 * scan_akun_lanjutan copy the user's YouTube subscriptions into the local table and compare them
 * with the server's list, and cekUns counts the missing channels that still exist. The fields
 * token, id_channel, jhal, uns and juns carry state between these asynchronous callbacks, so each
 * step must finish before the next one reads them.
 */
package com.dalnoro.sub4sub.Activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dalnoro.sub4sub.Helper.SQLiteHandler;
import com.dalnoro.sub4sub.R;
import com.dalnoro.sub4sub.Retrofit.RetrofitServer;
import com.dalnoro.sub4sub.Retrofit.RetrofitYoutube;
import com.dalnoro.sub4sub.RetrofitModel.CekLangganan.CekLanggananResponse;
import com.dalnoro.sub4sub.RetrofitModel.DefaultResponse.DefaultResponse;
import com.dalnoro.sub4sub.RetrofitModel.LanggananResponseServer.ResponseLanggananServer;
import com.dalnoro.sub4sub.RetrofitModel.LoginRespon;
import com.dalnoro.sub4sub.RetrofitModel.MyChannel.ResponseMyChannel;
import com.dalnoro.sub4sub.RetrofitModel.ResponseCariChannel.ResponseCariChannel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.util.ExponentialBackOff;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnConnectionFailedListener because enableAutoManage in onCreate needs a listener for
 * a failed Google API connection; the callback here does nothing.
 */
public class Informasi_Akun extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener{
    /**
     * Assigned the current instance in onCreate, so it refers to the most recently created screen
     * of this type.
     */
    public static Informasi_Akun IA;
    private GoogleApiClient googleApiClient;
    private Button kampanye,mining_sub,sub_again;
    private CircleImageView avatar;
    private TextView nama, email, my_channel, txt_coint, txt_coin_2, txt_subscriber, txt_video, txt_view, jumlah_proses, txt_scan, txt_unsub;
    /**
     * token is the YouTube OAuth token from RetrieveTokenTask, id_channel and title_channel come
     * from getYoutubeAccount, ftoken comes from the Firebase callback, and bahasa is read from the
     * local settings in onCreate; each stays null until its source has answered.
     */
    private String title_channel, id_channel,versi,old_versi, token, foto, pageToken, bahasa, ftoken;
    private ImageView img_update, img_scan, img_unsub,animasi_rating;
    private RelativeLayout dialog_update, dialog_scan, dialog_unsub,dialog_rating;
    /**
     * Starts true and is set false as soon as scan_akun begins, so a second cekAkun in the same
     * instance, for example after onStart runs again, does not start a second scan.
     */
    private Boolean scan = true;
    private SQLiteHandler db;
    /**
     * Request code passed with the consent screen that RetrieveTokenTask opens when the token
     * needs user approval.
     */
    private static final int REQ_SIGN_IN_REQUIRED = 55664;
    private static final String TAG = "RetrieveAccessToken";
    /** The token is for the YouTube calls, so it asks for the YouTube scopes that sign-in requests. */
    static final String YOUTUBE_SCOPE = "oauth2:profile email https://www.googleapis.com/auth/youtube https://www.googleapis.com/auth/youtube.readonly";
    private Bundle si;
    /**
     * jhal is the number of subscription pages, computed by scan_akun; juns counts flagged
     * channels and is reset to zero only in onCreate.
     */
    private int jhal,juns;
    /**
     * Filled by scan_akun_lanjutan with server-listed channel IDs that are absent from the freshly
     * scanned local table, then walked by cekUns; it is cleared before each fill.
     */
    private ArrayList<String> uns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informasi_akun);

        // The Firebase token request is asynchronous, and a failed task returns early, so ftoken
        // stays null until a successful result arrives.
        FirebaseApp.initializeApp(this);
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    return;
                }
                ftoken = Objects.requireNonNull(task.getResult()).getToken();
            }
        });

        si = savedInstanceState;
        juns = 0;
        uns = new ArrayList<>();
        IA = this;
        // cekAkun compares the server's version with both versi and old_versi, and shows the
        // update dialog only when it differs from both.
        versi = "1.0.0";
        old_versi = "1.0.0";

        TextView version = findViewById(R.id.version);
        version.setText("Sub4sub Pro \nVersion " + versi);

        avatar = findViewById(R.id.avatar);
        nama = findViewById(R.id.nama);
        email = findViewById(R.id.email);
        txt_coint = findViewById(R.id.txt_coint);
        txt_subscriber = findViewById(R.id.txt_sub);
        txt_video = findViewById(R.id.txt_video);
        txt_view = findViewById(R.id.txt_view);
        my_channel = findViewById(R.id.my_id_channel);

        dialog_update = findViewById(R.id.dialog_update);
        img_update = findViewById(R.id.img_update);

        img_scan = findViewById(R.id.img_scan);
        img_unsub = findViewById(R.id.img_unsub);
        dialog_scan = findViewById(R.id.dialog_scan);
        dialog_unsub = findViewById(R.id.dialog_unsub);
        txt_scan = findViewById(R.id.txt_scan);
        txt_unsub = findViewById(R.id.txt_unsub);
        sub_again = findViewById(R.id.sub_again);

        final Button tidak = findViewById(R.id.tidak);
        final Button ya = findViewById(R.id.ya);
        dialog_rating = findViewById(R.id.dialog_rating);
        animasi_rating = findViewById(R.id.animasi_rating);
        final ImageView close = findViewById(R.id.cancel);
        final Button share = findViewById(R.id.share);
        txt_coin_2 = findViewById(R.id.txt_coin_2);
        jumlah_proses = findViewById(R.id.jumlah_proses);

        Button support = findViewById(R.id.support);
        support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent tk = new Intent(getApplicationContext(), Buy.class);
                startActivity(tk);
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sub4sub Pro");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_rating.setVisibility(View.GONE);
            }
        });

        tidak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market scheme opens the store app; if no activity handles it,
                    // ActivityNotFoundException is caught and the web page is opened instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dalnoro.sub4subV2")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dalnoro.sub4subV2")));
                }
            }
        });

        // Overlay dialogs swallow clicks so the views beneath them stay untouched
        dialog_rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        dialog_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        dialog_unsub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        GoogleAccountCredential.usingOAuth2(getApplicationContext(), Arrays.asList("https://www.googleapis.com/auth/youtube", "https://www.googleapis.com/auth/youtube.readonly")).setBackOff(new ExponentialBackOff());
        // Sign-in asks for email, profile, ID and the two YouTube scopes, so the later token
        // request for YOUTUBE_SCOPE can succeed without a further consent screen.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestProfile().requestId().requestScopes(new Scope("https://www.googleapis.com/auth/youtube"),new Scope("https://www.googleapis.com/auth/youtube.readonly")).build();
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and reports connection failures to onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, this).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();

        mining_sub = findViewById(R.id.mining_sub);
        mining_sub.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Passes the email and channel ID as shown on screen; both views are empty until
                // sign-in and getYoutubeAccount have filled them.
                Intent i = new Intent(getApplicationContext(), LoadingKampanyeSubs.class);
                i.putExtra("userEmailId", email.getText().toString().trim());
                i.putExtra("mychannel", my_channel.getText().toString());
                startActivity(i);
            }
        });

        kampanye = findViewById(R.id.kampanye);
        kampanye.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), KampanyeBaru.class);
                startActivity(i);
            }
        });

        db = new SQLiteHandler(getApplicationContext());
        // change_bahasa calls equalsIgnoreCase on bahasa, so the settings row must hold a value
        // under this key before this screen opens.
        bahasa = db.BacaSetting().get("bahasa");
        change_bahasa();

        sub_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes id_channel and token, which are null if the account has not finished
                // loading, then closes this screen.
                Intent sub_again = new Intent(getApplicationContext(), SubscribeAgain.class);
                sub_again.putExtra("my_channel", id_channel);
                sub_again.putExtra("access_token", token);
                startActivity(sub_again);
                finish();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_kanan_atas, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.coin:
                startActivity(new Intent(getApplicationContext(), Buy.class));
                return true;
            case R.id.disclaimer:
                startActivity(new Intent(getApplicationContext(), Disclaimer.class));
                return true;
            case R.id.menu_about:
                startActivity(new Intent(getApplicationContext(), AboutActivity.class));
                return true;
            case R.id.menu_logout:
                logOut();
                return true;
            case R.id.menu_setting:
                startActivity(new Intent(getApplicationContext(), SelectLanguage.class));
                return true;
            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item);

        }
    }

    private void change_bahasa() {
        // Any value other than "Indonesia" (case-insensitive) selects the _en strings.
        if (bahasa.equalsIgnoreCase("Indonesia")) {
            kampanye.setText(getString(R.string.kampanye_id));
            mining_sub.setText(getString(R.string.mining_coin_subs_id));
            txt_scan.setText(getString(R.string.sedang_scan_id));
            sub_again.setText(getString(R.string.subscribe_lagi_id));
        } else {
            kampanye.setText(getString(R.string.kampanye_en));
            mining_sub.setText(getString(R.string.mining_coin_subs_en));
            txt_scan.setText(getString(R.string.sedang_scan_en));
            sub_again.setText(getString(R.string.subscribe_lagi_en));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    private void logOut() {
        // Local data is wiped only after sign-out succeeds; a failed sign-out leaves the tables
        // and the screen as they are.
        Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(@NonNull Status status) {
                if (status.isSuccess()) {
                    // Clears the subscription, subscriber and setting tables through the handler
                    // before the whole package is cleared.
                    db.hapus_langganan();
                    db.hapus_pelanggan();
                    db.hapus_setting();
                    // The pm clear command removes all of this package's data, including the
                    // databases and preferences.
                    deleteAppData();
                    finish();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // silentSignIn may finish at once from a cached sign-in; otherwise the result comes later
        // through the callback, and both paths end in handleResult.
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(googleApiClient);
        if (opr.isDone()) {
            GoogleSignInResult result = opr.get();
            handleResult(result);
        } else {
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(@NonNull GoogleSignInResult googleSignInResult) {
                    handleResult(googleSignInResult);
                }
            });
        }
    }

    private void handleResult(GoogleSignInResult result) {
        // A failed silent sign-in does nothing, so the profile views stay empty and no token is
        // fetched.
        if (result.isSuccess()) {
            GoogleSignInAccount acc = result.getSignInAccount();
            email.setText(acc.getEmail());
            // The email is the account name for the token request, which must run off the main
            // thread.
            new RetrieveTokenTask().execute(acc.getEmail());
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @SuppressLint("StaticFieldLeak")
    private class RetrieveTokenTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // params[0] is the account email passed by handleResult.
            String accountName = params[0];
            String token = null;

            try {
                // getToken blocks while it talks to Google Play services, which is why it runs in
                // doInBackground.
                token = GoogleAuthUtil.getToken(getApplicationContext(), accountName, YOUTUBE_SCOPE);

            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            } catch (UserRecoverableAuthException e) {
                // When the user must grant consent, the consent screen is started and token stays
                // null, so null is returned to onPostExecute.
                startActivityForResult(e.getIntent(), REQ_SIGN_IN_REQUIRED);

            } catch (GoogleAuthException e) {
                Log.e(TAG, e.getMessage());

            }
            return token;
        }

        @Override
        protected void onPostExecute(String token) {
            super.onPostExecute(token);
            // The YouTube call is enqueued, and Retrofit delivers its callback later on the main
            // thread, so the token field assigned just below is already set when scan_akun reads
            // it.
            getYoutubeAccount(token);
            Informasi_Akun.this.token = token;

        }
    }

    private void cekAkun() {

        // Sends the channel ID, title, photo URL, Firebase token and email; ftoken is whatever the
        // Firebase callback has stored by this moment.
        RetrofitServer.getIntance().getApi().cek(id_channel, title_channel, foto,ftoken,email.getText().toString()).enqueue(new Callback<LoginRespon>() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onResponse(@NonNull Call<LoginRespon> call, @NonNull Response<LoginRespon> response) {
                // An error status has no body and, like an error answer, leaves the screen as it is.
                if (response.isSuccessful() && !Objects.requireNonNull(response.body()).getError()) {
                    // getPoint and getVpoin fill the two coin views from the server's answer.
                    txt_coint.setText(response.body().getPoint());
                    txt_coin_2.setText(response.body().getVpoin());
                    // With versi and old_versi both "1.0.0", a server version of "1.0.1" shows the
                    // update dialog, while "1.0.0" in any letter case does not.
                    if(!response.body().getVersi().equalsIgnoreCase(versi) && !response.body().getVersi().equalsIgnoreCase(old_versi)){
                        Glide.with(getApplicationContext()).load(R.drawable.update_animasi).into(img_update);
                        Button btn_update = findViewById(R.id.btn_update);
                        btn_update.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String appPackageName = getPackageName();
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                            }
                        });
                        dialog_update.setVisibility(View.VISIBLE);
                        // The empty click handler makes the visible update overlay absorb touches,
                        // so the screen below cannot be used while it shows.
                        dialog_update.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                    if (scan) {
                        /*Scan unsubscribe*/
                        Date date = new Date();
                        // The date is formatted as year-month-day in the device's time zone, the
                        // same pattern updateScan stores, so plain string equality means a scan
                        // already ran today.
                        String date_now = new SimpleDateFormat("yyyy-MM-dd").format(date);
                        if (!response.body().getScan().equalsIgnoreCase(date_now)) {
                            scan_akun();
                        }
                        /*Scan unsubscribe end*/
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginRespon> call, Throwable t) {

            }
        });
    }

    private void scan_akun() {
        dialog_scan.setVisibility(View.VISIBLE);
        // The scan overlay stays visible until one of the later steps fails or cekUns finishes.
        Glide.with(getApplicationContext()).load(R.drawable.scan_animasi).into(img_scan);
        scan = false;
        // This first request serves only to read pageInfo and compute the page count; its items
        // are not stored, and the walk starts again from the first page.
        RetrofitYoutube.getIntance().getApi().Cek_Langganan(token, pageToken).enqueue(new Callback<CekLanggananResponse>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(@NonNull Call<CekLanggananResponse> call, @NonNull Response<CekLanggananResponse> response) {
                if (response.isSuccessful()) {
                    // Number of subscription pages to walk through
                    double results = response.body().getPageInfo().getTotalResults();
                    double perpage = response.body().getPageInfo().getResultsPerPage();
                    // For example, 45 subscriptions at 20 per page give ceil(2.25) = 3 pages and
                    // the progress text "0/3"; with zero subscriptions jhal is 0 and the walk goes
                    // straight to the server comparison.
                    jhal = (int) Math.ceil(results / perpage);
                    // The local table is emptied before refilling, so a channel the user has since
                    // left cannot stay behind and hide the unsubscribe.
                    db.hapus_langganan();
                    jumlah_proses.setText("0/" + jhal);
                    // An empty page token asks for the first page.
                    scan_akun_lanjutan("", 0);
                } else {
                    dialog_scan.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<CekLanggananResponse> call, Throwable t) {
                dialog_scan.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Walks the subscription pages one at a time, each response storing its channel IDs and then
     * requesting the next page with nextPageToken. The walk stops after jhal pages whatever the
     * token says. A failed or unsuccessful request ends the chain and hides the scan dialog; the
     * date is not stored, so the next start scans again.
     */
    private void scan_akun_lanjutan(final String npageToken, final int hal) {

        if (hal < jhal) {
            RetrofitYoutube.getIntance().getApi().Cek_Langganan(token, npageToken).enqueue(new Callback<CekLanggananResponse>() {
                @Override
                public void onResponse(@NonNull Call<CekLanggananResponse> call, @NonNull Response<CekLanggananResponse> response) {
                    if (response.isSuccessful()) {
                        int i, jumlah = response.body().getItems().size();
                        for (i = 0; i < jumlah; i++) {
                            String id_langganan = response.body().getItems().get(i).getSnippet().getResourceId().getChannelId();
                            // Each subscribed channel ID is added to the local table, which
                            // scan_akun_lanjutan later queries through CekLangganan.
                            db.inputLangganan(id_langganan);
                        }
                        // Shows pages done against the total, for example "2/3" after the second
                        // page.
                        jumlah_proses.setText((hal + 1) + "/" + jhal);
                        // The next call runs only after this page is stored, so pages are fetched
                        // strictly one at a time and in order.
                        scan_akun_lanjutan(response.body().getNextPageToken(), hal + 1);
                    } else {
                        dialog_scan.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<CekLanggananResponse> call, Throwable t) {
                    dialog_scan.setVisibility(View.GONE);
                }
            });

        } else {
            // Reached once all jhal pages are stored; asks the app server for the subscriptions it
            // has recorded for this channel.
            RetrofitServer.getIntance().getApi().langganan_saya(id_channel).enqueue(new Callback<ResponseLanggananServer>() {
                @Override
                public void onResponse(@NonNull Call<ResponseLanggananServer> call, @NonNull Response<ResponseLanggananServer> response) {
                    if (response.isSuccessful()) {
                        int j, jml = Objects.requireNonNull(response.body()).getJumlah();
                        uns.clear();
                        for (j = 0; j < jml; j++) {
                            String id_langganan = response.body().getItem().get(j).getIdLangganan();
                            // A count of zero means the server-recorded channel was not among the
                            // subscriptions just read from YouTube.
                            int jns = db.CekLangganan(id_langganan).get("jumlah");
                            if (jns == 0) {
                                uns.add(id_langganan);
                            }
                        }
                        // cekUns starts at index 0 and walks uns one request at a time.
                        cekUns(0);
                    } else {
                        dialog_scan.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<ResponseLanggananServer> call, Throwable t) {
                    dialog_scan.setVisibility(View.GONE);
                }
            });
        }
    }

    private void cekUns(final int no) {
        if (no < uns.size()) {
            // Looks up the channel ID on YouTube; the next index is requested only from inside
            // this callback, so lookups never overlap.
            RetrofitYoutube.getIntance().getApi().CariChannel(uns.get(no)).enqueue(new Callback<ResponseCariChannel>() {
                @Override
                public void onResponse(@NonNull Call<ResponseCariChannel> call, @NonNull Response<ResponseCariChannel> response) {
                    if (!response.isSuccessful()) {
                        dialog_scan.setVisibility(View.GONE);
                        return;
                    }
                    int hasil = Objects.requireNonNull(response.body()).getPageInfo().getTotalResults();
                    // A channel that YouTube still finds is counted as unsubscribed; one with no
                    // results is passed over, so a channel that no longer exists is not held
                    // against the user.
                    if (hasil > 0) {
                        juns++;
                        cekUns(no + 1);
                    } else {
                        cekUns(no + 1);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseCariChannel> call, Throwable t) {
                    dialog_scan.setVisibility(View.GONE);
                }
            });
        } else {
            dialog_scan.setVisibility(View.GONE);
            // With any flagged channel the unsubscribe overlay is shown and the date is not
            // stored, so the next start scans again; only a clean result reaches updateScan.
            if(juns>0){
                if(bahasa.equalsIgnoreCase("Indonesia")){
                    txt_unsub.setText("Anda terindikasi UNSUBSCRIBE " + juns + " channel.\n Semua promosi akun Anda diaktifkan. Untuk mengaktifkan akun silahkan subscribe kembali channel tersebut, Terimakasih !");
                }else{
                    txt_unsub.setText("You indicated " + juns + " channel UNSUBSCRIBE.\n All account promotions are disabled. To activate your account please subscribe to the channel again, Thank`s !");
                }
                Glide.with(getApplicationContext()).load(R.drawable.animasi_unsub).into(img_unsub);
                dialog_unsub.setVisibility(View.VISIBLE);
            }else {
                updateScan();
            }
        }
    }

    private void getYoutubeAccount(String token_youtube) {
        RetrofitYoutube.getIntance().getApi().MyChannel(token_youtube).enqueue(new Callback<ResponseMyChannel>() {
            @Override
            public void onResponse(@NonNull Call<ResponseMyChannel> call, @NonNull Response<ResponseMyChannel> response) {
                // An error status or an account without a channel fails like a failed call.
                if (!response.isSuccessful() || response.body().getItems() == null || response.body().getItems().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "gagal", Toast.LENGTH_LONG).show();
                    return;
                }
                // Only the first item is read, which is the channel of the account that owns the
                // token.
                title_channel = response.body().getItems().get(0).getSnippet().getTitle();
                // The high-resolution thumbnail URL is kept in foto for the avatar and is sent to
                // the server by cekAkun.
                foto = response.body().getItems().get(0).getSnippet().getThumbnails().getHigh().getUrl();
                String videoCount = response.body().getItems().get(0).getStatistics().getVideoCount();
                String viewCount = response.body().getItems().get(0).getStatistics().getViewCount();
                String subCount = response.body().getItems().get(0).getStatistics().getSubscriberCount();
                id_channel = response.body().getItems().get(0).getId();
                my_channel.setText(id_channel);

                // Views are shortened with integer division: 2,500,000 first becomes "2500 K+" and
                // is then replaced by "2 M+"; 1,500 shows "1 K+"; exactly 1,000 stays "1000"
                // because the checks are strictly greater.
                int views = Integer.parseInt(viewCount);
                txt_view.setText(viewCount);
                if (views > 1000) {
                    int views_k = views / 1000;
                    txt_view.setText(views_k + " K+");
                }
                if (views > 1000000) {
                    int views_m = views / 1000000;
                    txt_view.setText(views_m + " M+");
                }

                // Subscribers use the same rule as views, for example 45,300 shows "45 K+".
                int subs = Integer.parseInt(subCount);
                txt_subscriber.setText(subCount);
                if (subs > 1000) {
                    int subs_k = subs / 1000;
                    txt_subscriber.setText(subs_k + " K+");
                }
                if (subs > 1000000) {
                    int subs_m = subs / 1000000;
                    txt_subscriber.setText(subs_m + " M+");
                }

                nama.setText(title_channel);
                txt_video.setText(videoCount);
                Glide.with(getApplicationContext()).load(foto).apply(new RequestOptions().placeholder(R.drawable.unknown_user)).into(avatar);
                SQLiteDatabase dbs = (new SQLiteHandler(getApplicationContext())).getWritableDatabase();
                // Writes the channel ID and email into the setting row with id 1 through a
                // bound-parameter update; if that row does not exist, nothing changes.
                dbs.execSQL("UPDATE setting SET my_channel = ?, my_email = ? WHERE id = 1", new Object[]{String.valueOf(id_channel), email.getText().toString()});
                // Called only after id_channel, title_channel and foto are set, because cekAkun
                // sends them to the server.
                cekAkun();
            }
            @Override
            public void onFailure(Call<ResponseMyChannel> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "gagal", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void deleteAppData() {
        try {
            // The package name is what the pm clear command targets.
            String packageName = getApplicationContext().getPackageName();
            Runtime runtime = Runtime.getRuntime();
            runtime.exec("pm clear " + packageName);
        } catch (Exception e) {
            // A failure to start the command is only printed, and logOut still finishes the
            // activity afterwards.
            e.printStackTrace();
        }
    }

    /**
     * Stores today's date so cekAkun skips the scan for the rest of the day. The toast appears only
     * when the server stored it.
     */
    private void updateScan(){
        Date date = new Date();
        String date_now = new SimpleDateFormat("yyyy-MM-dd").format(date);
        // Records today's date for this channel on the server, and cekAkun reads it back through
        // getScan.
        RetrofitServer.getIntance().getApi().update_scan(id_channel,date_now).enqueue(new Callback<DefaultResponse>() {
            @Override
            public void onResponse(@NonNull Call<DefaultResponse> call, @NonNull Response<DefaultResponse> response) {
                // A server answer with its error flag set is ignored without any message, just
                // like a network failure.
                if (response.isSuccessful() && !response.body().getError()) {
                    Toast.makeText(getApplicationContext(), "Scan Unsub Success", Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(@NonNull Call<DefaultResponse> call, Throwable t) {

            }
        });
    }
}
