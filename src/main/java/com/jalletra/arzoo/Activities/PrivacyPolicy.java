/*
 * Shows the privacy policy by loading a fixed web page into the layout's WebView when the activity
 * is created.
 */
package com.jalletra.arzoo.Activities;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalletra.arzoo.R;

public class PrivacyPolicy extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        WebView webView = findViewById(R.id.webView);
        webView.loadUrl("https://policy-site.example/home");
    }
}
