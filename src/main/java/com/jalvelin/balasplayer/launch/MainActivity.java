package com.jalvelin.balasplayer.launch;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hbb20.CountryCodePicker;
import com.jalvelin.balasplayer.R;

import java.util.HashMap;

import app.ui.Constants;
import app.ui.CountryPickerBinding;
import app.ui.MultiClickListener;
import app.ui.NavTitleObserver;
import app.ui.TitleUpdateListener;

// Home screen: the bottom navigation (0x7f0a0295) over the nav graph of the otp screens, titled by destination.
// Until the sign-in is verified (EXTRA_VERIFIED, set by VerificationActivity and VerificationResultHandler) it also shows the
// sign-in entry: the country (CountryPickerBinding shows its page once loaded) and the button to the phone sign-in.
public class MainActivity extends AppCompatActivity {
    public static final int RESULT_CODE = 1;

    public final HashMap<String, String> cache = new HashMap<>();
    public String html;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host);
        NavController navController = host.getNavController();
        navController.setGraph(R.xml.main_nav);
        BottomNavigationView bottomNav = findViewById(0x7f0a0295);
        NavigationUI.setupWithNavController(bottomNav, navController);
        // The screen's title follows the destination (NavTitleObserver, TitleUpdateListener).
        MutableLiveData<NavController> controller = new MutableLiveData<>(navController);
        controller.observe(this, new NavTitleObserver(this, controller, new TitleUpdateListener((TextView) findViewById(R.id.main_title))));
        View signIn = findViewById(R.id.main_signin);
        if (getIntent().getBooleanExtra(Constants.EXTRA_VERIFIED, false)) {
            signIn.setVisibility(View.GONE);
            return;
        }
        CountryCodePicker picker = findViewById(R.id.main_country);
        ProgressBar progress = findViewById(R.id.main_progress);
        Button accept = findViewById(R.id.main_accept);
        Button second = findViewById(R.id.main_second);
        picker.setOnCountryChangeListener(new CountryPickerBinding(this, progress, picker, (WebView) findViewById(R.id.main_page), accept, second, null, null));
        accept.setOnClickListener(new MultiClickListener(this, accept, second, progress, picker, 0));
    }
}
