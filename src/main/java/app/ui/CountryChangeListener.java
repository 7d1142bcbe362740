package app.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.jalvelin.balasplayer.launch.MainActivity;
import com.hbb20.CountryCodePicker;

import java.nio.charset.StandardCharsets;

import app.check.CallbackForwarder;
import app.crypto.StringDecoder;
import app.params.ParamNames;
import soap.SoapRequestBuilder;

// Binds callbacks for country picker updates in MainActivity
public final class CountryChangeListener implements CountryCodePicker.OnCountryChangeListener {

    public final MainActivity owner; // reference to the main activity
    public final ProgressBar progressBar;  // loading progress indicator
    public final CountryCodePicker countryPicker;  // country selection widget
    public final WebView webView;  // webview used to show data
    public final Button actionButton;
    public final Button secondaryButton;
    public final String pageUrl;
    public final String pageData;

    public CountryChangeListener(MainActivity owner,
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

    // A country picked: its page, once loaded (PageLoadCallback caches it by country), is shown again; else it is asked
    // for at pageUrl (method pageData), the picker held until the answer.
    @Override
    public void onCountrySelected() {
        String country = countryPicker.getSelectedCountryNameCode();
        String page = owner.cache.get(country);
        if (page != null) {
            owner.html = page;
            webView.loadDataWithBaseURL(null, page, StringDecoder.decryptKeyed(StringDecoder.formatIndex(60)), StandardCharsets.UTF_8.name(), null);
            return;
        }
        countryPicker.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        SoapRequestBuilder request = new SoapRequestBuilder(pageUrl, pageData);
        request.dotNet = true;
        request.addProperty(ParamNames.COUNTRY_CODE, country);
        request.execute(new CallbackForwarder(new PageLoadCallback(owner, country, webView, countryPicker, progressBar)));
    }
}
