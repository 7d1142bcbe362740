package localization;

import android.content.Context;

import com.jalvelin.balasplayer.app.PlayerApplication;

import java.util.Locale;

import app.intent.IntentActionHelper;

// Start-up task: applies the app's locale to the resources of the given context.
public final class LocaleContext implements IntentActionHelper.TaskCallback {
    public final Context context;

    public LocaleContext(Context context) {
        this.context = context;
    }

    @Override
    public final void onReady() {
        PlayerApplication.setLocale(context, Locale.getDefault());
    }

    @Override
    public final void onComplete() {
    }
}
