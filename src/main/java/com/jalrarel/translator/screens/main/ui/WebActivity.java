/*
 * Shows an HTML page bundled in the app's assets in a full-screen WebView, loaded once when the
 * activity is created.
 */
package com.jalrarel.translator.screens.main.ui;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrarel.translator.R;

public class WebActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        // terms of use shipped with the app
        webView = (WebView) findViewById(R.id.webView);
        webView.loadUrl("file:///android_asset/terms.html");
    }
}
