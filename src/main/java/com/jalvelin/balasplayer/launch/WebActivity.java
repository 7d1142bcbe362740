package com.jalvelin.balasplayer.launch;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvelin.balasplayer.R;

import app.storage.BackgroundTask;
import app.ui.WebContentLoader;

// Shows a stored page (WebContentLoader reads it by the intent's record id).
public class WebActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WebView webView = findViewById(R.id.web_view);
        new BackgroundTask(new WebContentLoader(this, webView)).execute();
    }
}
