package app.ui;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.jalvelin.balasplayer.launch.MainActivity;
import com.hbb20.CountryCodePicker;

// Binds callbacks for country picker updates in MainActivity
public final class CountryPickerBinding implements CountryCodePicker.h_2 {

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
}
