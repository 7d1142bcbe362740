package app.ui;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.jalvelin.balasplayer.launch.MainActivity;
import com.hbb20.CountryCodePicker;

import java.nio.charset.StandardCharsets;

import app.crypto.StringDecoder;

// Binds callbacks for country picker updates in MainActivity
public final class CountryPickerBinding implements CountryCodePicker.OnCountryChangeListener {

    public final MainActivity owner; // reference to the main activity
    public final ProgressBar progressBar;  // loading progress indicator
    public final CountryCodePicker countryPicker;  // country selection widget
    public final WebView webView;  // webview used to show data
    public final Button actionButton;
    public final Button secondaryButton;
    public final String pageUrl;
    public final String pageData;

    public CountryPickerBinding(MainActivity owner,
                         ProgressBar progressBar,
                         CountryCodePicker countryPicker,
                         WebView webView,
                         Button actionButton,
                         Button secondaryButton,
                         String pageUrl,
                         String pageData) {
        this.owner = owner;
        this.progressBar = progressBar;
        this.countryPicker = countryPicker;
        this.webView = webView;
        this.actionButton = actionButton;
        this.secondaryButton = secondaryButton;
        this.pageUrl = pageUrl;
        this.pageData = pageData;
    }

    // A country picked: its page, once loaded (PageLoadCallback caches it by country), is shown again.
    @Override
    public void onCountrySelected() {
        String page = owner.cache.get(countryPicker.getSelectedCountryNameCode());
        if (page != null) {
            owner.html = page;
            webView.loadDataWithBaseURL(null, page, StringDecoder.decryptKeyed(StringDecoder.formatIndex(60)), StandardCharsets.UTF_8.name(), null);
        }
    }
}
