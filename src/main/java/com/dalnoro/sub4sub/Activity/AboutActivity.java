/*
 * Shows the about text in the language stored in the setting row. The Indonesian text is used when
 * "bahasa" equals "Indonesia" in any letter case, and the English text for every other value.
 */
package com.dalnoro.sub4sub.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnoro.sub4sub.Helper.SQLiteHandler;
import com.dalnoro.sub4sub.R;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        TextView txt_about = findViewById(R.id.txt_about);
        // BacaSetting returns the setting row as a map of strings, and only its "bahasa" entry is
        // used here.
        String bahasa = new SQLiteHandler(getApplicationContext()).BacaSetting().get("bahasa");
        if (bahasa.equalsIgnoreCase("Indonesia")) {
            txt_about.setText(getString(R.string.about_id));
        } else {
            txt_about.setText(getString(R.string.about_en));
        }
    }
}
