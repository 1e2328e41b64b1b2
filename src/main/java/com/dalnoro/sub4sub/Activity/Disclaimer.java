/*
 * Shows the disclaimer text in the language stored in the setting row. "Indonesia" in any letter
 * case picks the Indonesian string, and any other value picks the English one.
 */
package com.dalnoro.sub4sub.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnoro.sub4sub.Helper.SQLiteHandler;
import com.dalnoro.sub4sub.R;

public class Disclaimer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);

        TextView txt_disclaimer = findViewById(R.id.txt_disclaimer);
        String bahasa = new SQLiteHandler(getApplicationContext()).BacaSetting().get("bahasa");
        // The comparison ignores case, so "indonesia" also selects the Indonesian text.
        if (bahasa.equalsIgnoreCase("Indonesia")) {
            txt_disclaimer.setText(getString(R.string.disclaimer_id));
        } else {
            txt_disclaimer.setText(getString(R.string.disclaimer_en));
        }
    }
}
