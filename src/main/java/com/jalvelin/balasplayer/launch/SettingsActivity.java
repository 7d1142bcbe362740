package com.jalvelin.balasplayer.launch;

import androidx.appcompat.app.AppCompatActivity;

// Named only in the native-method count list (NativeCheckWorker); nothing starts it or calls it.
public class SettingsActivity extends AppCompatActivity {
}
