/*
 * Loads a YouTube channel page in a WebView with JavaScript turned on. The channel id comes from
 * the "id_channel" intent extra.
 */
package com.dalnoro.sub4sub.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnoro.sub4sub.R;

/**
 * Opens the channel page inside the app so the user can subscribe to it again.
 */
public class HalamanYoutubeUlang extends AppCompatActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_halaman_youtube_ulang);

        WebView web = findViewById(R.id.web);
        web.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links that are followed open inside this WebView instead
        // of being handed to another app.
        web.setWebViewClient(new WebViewClient());
        // The extra is appended to the URL as it is, with no encoding or checks.
        web.loadUrl("https://www.youtube.com/channel/" + getIntent().getStringExtra("id_channel"));
    }
}
