/*
 * Routes at startup: SelectLanguage when the setting row is missing, otherwise Informasi_Akun.
 */
package com.dalnoro.sub4sub.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnoro.sub4sub.Helper.SQLiteHandler;
import com.dalnoro.sub4sub.R;

public class Splash_Screen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // No setting row yet means the language has not been chosen.
        SQLiteHandler db = new SQLiteHandler(getApplicationContext());
        // BacaSetting gives "jumlah" as text, so the check compares it with the string "0".
        if (db.BacaSetting().get("jumlah").equals("0")) {
            startActivity(new Intent(getApplicationContext(), SelectLanguage.class));
        } else {
            startActivity(new Intent(getApplicationContext(), Informasi_Akun.class));
        }
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish();
    }
}
