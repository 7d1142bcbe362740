package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jalvelin.balasplayer.launch.MainActivity;
import com.hbb20.CountryCodePicker;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.check.ResultCallbacks;
import app.crypto.DialogHelper;
import app.crypto.PlatformStrings;
import app.crypto.StringDecoder;
import app.protect.CipherUtil;
import app.protect.DialogType;

// Handles response or errors
public final class PageLoadCallback implements ResultCallbacks.ResultCallback {

    public final MainActivity activity;
    public final String cacheKey;
    public final WebView webView;
    public final CountryCodePicker countryPicker;
    public final ProgressBar progressBar;

    public PageLoadCallback(MainActivity activity,
                     String cacheKey,
                     WebView webView,
                     CountryCodePicker countryPicker,
                     ProgressBar progressBar) {
        this.activity = activity;
        this.cacheKey = cacheKey;
        this.webView = webView;
        this.countryPicker = countryPicker;
        this.progressBar = progressBar;
    }

    @Override
    public void onSuccess(ArrayList<Object> response) {
        // encode + cache
        activity.html = CipherUtil.encodeWithAppKey(response.get(0).toString(), activity.getApplicationContext());
        activity.cache.put(this.cacheKey, activity.html);

        String mime = StringDecoder.decryptKeyed(StringDecoder.formatIndex(60));

        webView.loadDataWithBaseURL(
                null,
                activity.html,
                mime,
                StandardCharsets.UTF_8.name(),
                null
        );

        countryPicker.setEnabled(true);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(String error) {
        Toast.makeText(activity, PlatformStrings.getPlatformFooter(), Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.GONE);
        countryPicker.setEnabled(true);
    }

    @Override
    public void onCancel() {
        DialogHelper.showSingleButtonNotice(DialogType.ERROR, activity, new DialogHelper.DialogCallback() {
            @Override
            public void onPositive(DialogInterface dialog) {
                activity.finishAffinity();
            }

            @Override
            public void onNegative(DialogInterface dialog) {
                activity.finishAffinity();
            }
        });
        progressBar.setVisibility(View.GONE);
        countryPicker.setEnabled(true);
    }
}
