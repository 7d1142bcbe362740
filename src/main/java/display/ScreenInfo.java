package display;

import android.content.Context;

// Screen size in pixels, as the clip sheet needs it.
public final class ScreenInfo {
    public static final Metrics METRICS = new Metrics();

    public static final class Metrics {
        public final int height(Context context) {
            return context.getResources().getDisplayMetrics().heightPixels;
        }

        public final int width(Context context) {
            return context.getResources().getDisplayMetrics().widthPixels;
        }
    }
}
