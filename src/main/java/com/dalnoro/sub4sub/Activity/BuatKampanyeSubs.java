/*
 * Lets the user set up a subscriber campaign for a channel, optionally tied to one video, and pays
 * for it at ten coins per subscriber. onCreate reads the user's own channel and language from the
 * local settings and reads the promoted channel and video from the launching intent. It then
 * starts independent requests: the coin balance from the app server in cekAkun, the channel
 * details in DetailChannel and, when a video id is given, the video details in DetailVideo. Typing
 * a count recomputes jneed, and cekKoin compares it with jcoin and sets kurang. The create button
 * checks kurang before it sends the campaign to the server.
 */
package com.dalnoro.sub4sub.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dalnoro.sub4sub.Helper.SQLiteHandler;
import com.dalnoro.sub4sub.R;
import com.dalnoro.sub4sub.Retrofit.RetrofitServer;
import com.dalnoro.sub4sub.Retrofit.RetrofitYoutube;
import com.dalnoro.sub4sub.RetrofitModel.DefaultResponse.DefaultResponse;
import com.dalnoro.sub4sub.RetrofitModel.DetailVideoModel.DetailVideoModel;
import com.dalnoro.sub4sub.RetrofitModel.LoginRespon;
import com.dalnoro.sub4sub.RetrofitModel.MiningModel.MiningModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuatKampanyeSubs extends AppCompatActivity {

    //ui 
    private TextView txt_input_subs,txt_need_coin,have_coin,txt_nama_channel,txt_subscribe,judul,deskripsi;
    private Button create_campign;
    private ImageView avatar,gambar;
    private RelativeLayout trade_lay;
    /**
     * ftoken is filled only when the instance-id task succeeds and stays null until then; foto is
     * set only by DetailVideo, so it stays null when no video id was passed.
     */
    private String ftoken,bahasa,id_channel,id_channel_promo,id_video,nama_channel,sub,foto;
    //variable int
    private int jneed,jcoin;
    //variable boolen
    public Boolean kurang;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buat_kampanye_subs);

        FirebaseApp.initializeApp(this);
        // The listener runs when the task finishes, apart from the rest of onCreate; cekAkun,
        // called at the end of onCreate, sends whatever ftoken holds at that moment.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful()){
                    return;
                }

                ftoken = Objects.requireNonNull(task.getResult()).getToken();
            }
        });


        txt_input_subs = findViewById(R.id.txt_input_subs);
        txt_need_coin = findViewById(R.id.txt_need_coin);
        have_coin = findViewById(R.id.have_coin);
        trade_lay = findViewById(R.id.trade_lay);
        create_campign = findViewById(R.id.create_campign);
        txt_nama_channel = findViewById(R.id.txt_nama_channel);
        txt_subscribe = findViewById(R.id.txt_subcribe);
        avatar = findViewById(R.id.avatar);

        //---view---//
        LinearLayout lay_buat = findViewById(R.id.lay_buat);
        Button btn_select_video = findViewById(R.id.btn_select_video);
        judul = findViewById(R.id.judul);
        deskripsi = findViewById(R.id.deskripsi);
        gambar = findViewById(R.id.gambar);

        //-----get data----//
        SQLiteHandler db = new SQLiteHandler(getApplicationContext());
        // bahasa picks the button label in pilih_bahasa, and my_channel identifies the user in the
        // server calls made here.
        HashMap<String,String> setting = db.BacaSetting();
        bahasa = setting.get("bahasa");
        id_channel = setting.get("my_channel");

        Intent get = getIntent();
        id_channel_promo = get.getStringExtra("id_channel");
        id_video = get.getStringExtra("id_video");

        // An empty video id hides the video preview block and skips the YouTube lookup; any other
        // id loads its title, description and thumbnail into that block.
        if (id_video.equalsIgnoreCase("")){
            lay_buat.setVisibility(View.GONE);
        }else {
            DetailVideo();
            lay_buat.setVisibility(View.VISIBLE);
        }
        //---perintah-tombol-----
        btn_select_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a video hands the promoted channel id to the video list and closes this
                // screen, so the count typed here is not kept.
                Intent i =  new Intent(getApplicationContext(),Daftar_Video_Sub.class);
                i.putExtra("id_channel",id_channel_promo);
                startActivity(i);
                finish();
            }
        });

        //-----ketika text edittext berubah-----
        txt_input_subs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit recomputes the cost at ten coins per subscriber: typing 25 gives "250
                // Coin" and jneed 250, and clearing the box resets both to zero.
                if (txt_input_subs.getText().toString().equalsIgnoreCase("")){
                    txt_need_coin.setText("0 Coin");
                    jneed = 0;
                }else {
                    int ncoin = Integer.parseInt(txt_input_subs.getText().toString()) * 10;
                    txt_need_coin.setText(ncoin + " Coin");
                    jneed = ncoin;
                }
                // cekKoin runs after every edit, so kurang and the box colour always follow the
                // latest count.
                cekKoin();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        create_campign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: an empty, uncovered or literal "0" count shows the coin
                // message, and then any count below five is refused. For example "3" with enough
                // coins gets the minimum message, while "00" passes the first test and fails the
                // second.
                if (txt_input_subs.getText().toString().equalsIgnoreCase("") || kurang || txt_input_subs.getText().toString().equalsIgnoreCase("0")){
                    Toast.makeText(getApplicationContext(),"Not enough coins",Toast.LENGTH_LONG).show();
                }else if (Integer.parseInt(txt_input_subs.getText().toString()) < 5){
                    Toast.makeText(getApplicationContext(),"Min. 5 to create campaign..!!",Toast.LENGTH_LONG).show();
                }else {
                    // Hiding the button while the request is pending keeps a second tap from
                    // sending the same campaign; both failure paths show it again.
                    create_campign.setVisibility(View.GONE);
                    // The title sent is whatever judul shows, which is the placeholder line when
                    // the video details did not load.
                    RetrofitServer.getIntance().getApi().buat_kampanye_subs(id_channel,id_channel_promo,txt_input_subs.getText().toString().trim(),judul.getText().toString().trim(),id_video,foto).enqueue(new Callback<DefaultResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<DefaultResponse> call, @NonNull Response<DefaultResponse> response) {
                            // Success needs both an HTTP success and error false in the body; the
                            // toast uses the application context, so it still shows after finish
                            // closes the screen.
                            if (response.isSuccessful() && !response.body().getError()){
                                finish();
                                Toast.makeText(getApplicationContext(),response.body().getPesan(),Toast.LENGTH_LONG).show();
                            }else {
                                // Refused or failed: the button comes back so the user can try again.
                                create_campign.setVisibility(View.VISIBLE);
                                Toast.makeText(getApplicationContext(),response.isSuccessful() ? response.body().getPesan() : "gagal",Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<DefaultResponse> call, @NonNull Throwable t) {
                            create_campign.setVisibility(View.VISIBLE);
                            Toast.makeText(getApplicationContext(),"gagal",Toast.LENGTH_LONG).show();
                        }
                    });
                }



            }
        });

        cekAkun();
        pilih_bahasa();
        DetailChannel();
    }

    public void DetailVideo(){
        RetrofitYoutube.getIntance().getApi().DetailVideo(id_video).enqueue(new Callback<DetailVideoModel>() {
            @Override
            public void onResponse(@NonNull Call<DetailVideoModel> call, @NonNull Response<DetailVideoModel> response) {
                if (response.isSuccessful()){
                    // Every getter chain reads item 0, so an empty items list throws on the first
                    // line and all three placeholders stay.
                    String fjudul = "*--------------*",fdeskripsi = "*--------------*",fgambar = "";

                    try {
                        fjudul = response.body().getItems().get(0).getSnippet().getTitle();
                        fdeskripsi = response.body().getItems().get(0).getSnippet().getDescription();
                        fgambar = response.body().getItems().get(0).getSnippet().getThumbnails().getStandard().getUrl();
                    } catch (Exception e) {
                        // What the video lacks keeps its placeholder: one without a standard
                        // thumbnail keeps its title and description and sends no photo.
                    }

                    //---set judul--
                    judul.setText(fjudul);
                    deskripsi.setText(fdeskripsi);
                    foto = fgambar;
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.ic_launcher_background)
                            .error(R.drawable.ic_launcher_background)
                            .centerCrop();
                    // Loading through the application context ties the image to the app rather
                    // than this activity; a URL that fails to load shows the launcher background.
                    Glide.with(getApplicationContext()).load(foto).apply(options).into(gambar);
                }
            }

            @Override
            public void onFailure(@NonNull Call<DetailVideoModel> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Judges the typed count against the coins held; a count they don't cover turns the box red.
     */
    private void cekKoin(){
        // jcoin is zero until cekAkun answers, so any positive count marks red until then. With
        // 120 coins, typing 15 needs 150 and sets kurang true, while 12 needs 120 and passes
        // because equality is enough.
        if (jcoin >= jneed){
            trade_lay.setBackground(getResources().getDrawable(R.drawable.bg_outline));
            kurang = false;
        }else {
            trade_lay.setBackground(getResources().getDrawable(R.drawable.bg_outline_merah));
            kurang = true;
        }
    }

    public void pilih_bahasa(){
        // The comparison ignores case, so any capitalisation of Indonesia selects the Indonesian
        // label and every other value gets the English one.
        if (bahasa.equalsIgnoreCase("Indonesia")){
            create_campign.setText(getString(R.string.promosikan_channel_id));
        }else {
            create_campign.setText(getString(R.string.promosikan_channel_en));
        }
    }
    private void cekAkun() {
        // Only id_channel and the token are filled; the other three arguments go as empty strings.
        RetrofitServer.getIntance().getApi().cek(id_channel,"","",ftoken,"").enqueue(new Callback<LoginRespon>() {
            @Override
            public void onResponse(@NonNull Call<LoginRespon> call, @NonNull Response<LoginRespon> response) {
                if (response.isSuccessful() && !response.body().getError()){
                    // The server sends the point balance as a string; parsed, it becomes jcoin for
                    // both cekKoin and the balance label.
                    jcoin = Integer.parseInt(response.body().getPoint());
                    // A count typed before the coins arrived is judged again against them.
                    cekKoin();
                    have_coin.setText("You Have "+jcoin+" Coin");
                    // The thresholds are strict and checked in rising order, so the later one
                    // overwrites the text: 1000 shows "1000 Coin", 2500 shows "2 K+", and 3400000
                    // passes both and ends as "3 M+". Integer division drops the remainder.
                    if (jcoin > 1000){
                        int k = jcoin / 1000;
                        have_coin.setText("You Have "+k+" K+ Coin");
                    }
                    if (jcoin > 1000000){
                        int m = jcoin / 1000000;
                        have_coin.setText("You Have "+m+" M+ Coin");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<LoginRespon> call, @NonNull Throwable t) {

            }
        });
    }
    public void DetailChannel(){
        RetrofitYoutube.getIntance().getApi().DetailChannel(id_channel_promo).enqueue(new Callback<MiningModel>() {
            @Override
            public void onResponse(@NonNull Call<MiningModel> call, @NonNull Response<MiningModel> response) {
                // An error status or a channel that is not found leaves the channel fields empty.
                if (!response.isSuccessful() || response.body().getItems() == null || response.body().getItems().isEmpty()){
                    return;
                }
                nama_channel = response.body().getItems().get(0).getSnippet().getTitle();
                // This local avatar string hides the avatar field, so the image view has to be
                // reached through BuatKampanyeSubs.this.avatar below.
                String avatar = response.body().getItems().get(0).getSnippet().getThumbnails().getMedium().getUrl();
                boolean hidensub = response.body().getItems().get(0).getStatistics().getHiddenSubscriberCount();
                if (hidensub){
                    sub = "Hiden Subscribe Count";
                }else {
                    sub = response.body().getItems().get(0).getStatistics().getSubscriberCount() + " Subscribe";
                }
                txt_nama_channel.setText(nama_channel);
                txt_subscribe.setText(sub);
                RequestOptions options = new RequestOptions().placeholder(R.drawable.unknown_user);
                // Unlike the thumbnail load, this Glide request is tied to the activity;
                // unknown_user shows while the image loads.
                Glide.with(BuatKampanyeSubs.this).load(avatar).apply(options).into(BuatKampanyeSubs.this.avatar);
            }

            @Override
            public void onFailure(@NonNull Call<MiningModel> call, @NonNull Throwable t) {

            }
        });
    }
}
