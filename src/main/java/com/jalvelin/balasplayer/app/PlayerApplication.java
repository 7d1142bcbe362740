/*
 * Application subclass that loads a native library in its static initializer and passes its base
 * context through LocaleHelper. In onCreate it runs an IntentActionHelper built on a
 * LocaleContext, then stores itself in the static instance field. Static helpers choose a
 * permission-name array by SDK level, restart the app into ConsentActivity, and apply a locale to
 * a context's resources. Nothing in this class writes the public static flags.
 */
package com.jalvelin.balasplayer.app;

import app.data.AdRecord;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import androidx.annotation.NonNull;

import com.jalvelin.balasplayer.launch.ConsentActivity;

import app.security.DeviceSecurityChecker;

import java.util.Locale;

import localization.LocaleContext;
import localization.LocaleHelper;

import app.intent.IntentActionHelper;

public class PlayerApplication extends Application {
    public static PlayerApplication instance;

    public static boolean initialized = false;
    public static boolean rootDetected = false;
    public static boolean tamperDetected = false;

    /**
     * getPermissionNames returns this array below API level 29 and modernNames from 29 on.
     */
    public static final String[] legacyNames = {
            DeviceSecurityChecker.xorDecodeB(""),
            AdRecord.decodeString(""),
            DeviceSecurityChecker.xorDecodeB(""),
            AdRecord.decodeString(""),
            DeviceSecurityChecker.xorDecodeB(""),
            AdRecord.decodeString("")};
    public static final String[] modernNames = {DeviceSecurityChecker.xorDecodeB(""),
            AdRecord.decodeString(""),
            DeviceSecurityChecker.xorDecodeB(""),
            AdRecord.decodeString(""),
            DeviceSecurityChecker.xorDecodeB("")};

    static {
        // Runs once, when the class is initialized, before onCreate or any static helper here
        // executes.
        System.loadLibrary(DeviceSecurityChecker.hexDecodeString(
                AdRecord.decodeString("")));
    }


    public static String[] getPermissionNames() {
        return (Build.VERSION.SDK_INT < 29 ? legacyNames : modernNames);
    }

    /**
     * finishAffinity closes the caller's task stack. The two flags start ConsentActivity in a
     * fresh, cleared task, and System.exit then ends the current process, so no code after this
     * call runs.
     */
    public static void restartApp(Activity activity) {
        activity.finishAffinity();
        Intent intent = new Intent(activity, ConsentActivity.class);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        activity.startActivity(intent);
        System.exit(0);
    }

    public static void setLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        // Sets the public locale field directly. updateConfiguration then applies the change to
        // the Resources object this context shares.
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    @Override
    public final void attachBaseContext(Context base) {
        // The context is wrapped before the superclass stores it, so the application's base
        // context is the wrapped one.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        Context context = LocaleHelper.wrap(getBaseContext());
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        Context context = getBaseContext();
        LocaleContext localeContext = new LocaleContext(context);
        IntentActionHelper initializer = new IntentActionHelper(localeContext);
        initializer.run();
        // instance is assigned only after the initializer's run returns, so any code reading it
        // during that run sees null.
        instance = this;
    }
}
