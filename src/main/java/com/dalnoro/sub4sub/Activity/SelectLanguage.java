/*
 * Lets the user choose Indonesian or English on first run or later. The choice is written into the
 * single setting row, any open Informasi_Akun screen is closed, and the app restarts at
 * Splash_Screen, which routes on the new row.
 */
package com.dalnoro.sub4sub.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnoro.sub4sub.Helper.SQLiteHandler;
import com.dalnoro.sub4sub.R;

import java.util.HashMap;

public class SelectLanguage extends AppCompatActivity {

    /**
     * Created in onCreate, so pilih_bahasa can only run after onCreate.
     */
    private SQLiteHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);

        db = new SQLiteHandler(getApplicationContext());

        Button indonesia = findViewById(R.id.indonesia);
        Button english = findViewById(R.id.english);
        indonesia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pilih_bahasa("Indonesia");
            }
        });
        english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pilih_bahasa("English");
            }
        });
    }

    /**
     * Rewrites the single setting row with the chosen language, keeping the channel and email it
     * had, then starts over so the account screen shows the new texts.
     */
    private void pilih_bahasa(String bahasa) {
        // The old row has to be read before hapus_setting deletes it, because its values are
        // copied into the new row.
        HashMap<String, String> setting = db.BacaSetting();
        db.hapus_setting();
        // The "setuju" value is carried over as well; on first run the old map may hold no such
        // entries.
        db.inputSetting(bahasa, setting.get("setuju"), 1, setting.get("my_channel"), setting.get("my_email"));
        // The null check covers the case where no Informasi_Akun instance is stored in IA.
        if (Informasi_Akun.IA != null) {
            Informasi_Akun.IA.finish();
        }
        // Splash_Screen decides the next screen from the row just written.
        startActivity(new Intent(getApplicationContext(), Splash_Screen.class));
        finish();
    }
}
