package com.jalvelin.balasplayer.launch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hbb20.CountryCodePicker;
import com.jalvelin.balasplayer.R;

import java.util.Arrays;
import java.util.HashMap;

import storage.DataStore;

import app.check.EnvironmentConfig;
import app.data.CountryCodeRecord;
import app.imagecache.dao.SettingsDao;
import app.params.ServiceMethods;
import app.protect.StorageUtils;
import app.storage.BackgroundTask;
import app.ui.Constants;
import app.ui.CountryChangeListener;
import app.ui.MultiClickListener;
import app.ui.NavTitleObserver;
import app.ui.TitleUpdateListener;
import app.ui3.MessageKeys;

// Home screen: the bottom navigation (0x7f0a0295) over one nav graph per tab, each tab with its own back stack, titled by destination.
// Until a sign-in is stored (StorageUtils.store, by VerificationActivity) it also shows the
// sign-in entry: the country (CountryChangeListener asks for the page of each country picked and shows it) and the button to the phone sign-in.
public class MainActivity extends AppCompatActivity {

    public final HashMap<String, String> cache = new HashMap<>();
    public String html;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a re-creation the tabs are set up once the bottom navigation has its selected item back (onRestoreInstanceState).
        if (savedInstanceState == null)
            setupBottomNav();
        // The record that the licence check confirmed (LicenseResultHandler) becomes the current one (id 0, table AA), which the
        // login tab's form reads (LoadCurrentCallback): stored once, on the task thread that the form's load queues behind.
        CountryCodeRecord record = getIntent().getParcelableExtra(Constants.EXTRA_RECORD);
        if (record != null) {
            SettingsDao settings = DataStore.getLocalDatabase(this).countryCodeDao();
            BackgroundTask.executor.execute(() -> {
                if (settings.getCurrent() == null)
                    settings.insert(record);
            });
        }
        View signIn = findViewById(R.id.main_signin);
        // The licence check accepted a country record (LicenseResultHandler): the sign-in goes on at its code request.
        if (getIntent().hasExtra(Constants.EXTRA_RECORD)) {
            startActivity(new Intent(this, LaunchActivity.class).putExtras(getIntent()));
            finish();
            return;
        }
        if (getFileStreamPath(StorageUtils.USER_ID_FILE).exists()) {
            signIn.setVisibility(View.GONE);
            return;
        }
        CountryCodePicker picker = findViewById(R.id.main_country);
        ProgressBar progress = findViewById(R.id.main_progress);
        Button accept = findViewById(R.id.main_accept);
        Button second = findViewById(R.id.main_second);
        picker.setOnCountryChangeListener(new CountryChangeListener(this, progress, picker, (WebView) findViewById(R.id.main_page), accept, second,
                EnvironmentConfig.getBaseUrl(), ServiceMethods.PAGE_METHOD));
        accept.setOnClickListener(new MultiClickListener(this, accept, second, progress, picker, 0));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        setupBottomNav();
    }

    private void setupBottomNav() {
        BottomNavigationView bottomNav = findViewById(0x7f0a0295);
        LiveData<NavController> controller = new MessageKeys().setupWithNavController(bottomNav, Arrays.asList(R.xml.main_nav, R.xml.search_nav, R.xml.login_nav, R.xml.import_nav, R.xml.code_nav), getSupportFragmentManager(), R.id.nav_host);
        // The screen's title follows the selected tab's destination (NavTitleObserver, TitleUpdateListener).
        controller.observe(this, new NavTitleObserver(this, controller, new TitleUpdateListener((TextView) findViewById(R.id.main_title))));
    }
}
