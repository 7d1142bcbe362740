package localization;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

// Gives a context whose resources use the app's locale (the default locale).
public final class LocaleHelper {

    public static Context wrap(Context base) {
        Locale locale = Locale.getDefault();
        Configuration current = base.getResources().getConfiguration();
        if (locale.equals(current.locale)) {
            return base;
        }
        Configuration config = new Configuration(current);
        config.setLocale(locale);
        return base.createConfigurationContext(config);
    }
}
