/*
 * Holds one shared DensityScale, which turns a context's screen density into a multiplier of the
 * baseline density.
 */
package app.ui3;

import android.content.Context;
import android.util.DisplayMetrics;

import debug.DebugLog;

import org.jetbrains.annotations.NotNull;

public final class DensityUtil {
    @NotNull
    public static final DensityScale scale;

    static {
        scale = new DensityScale();
    }

    public static final class DensityScale {
        public final float getDensityScale(@NotNull Context context) {
            DebugLog.decodeText("");
            // Example: densityDpi 480 divided by DENSITY_DEFAULT 160 gives 3.0; float division
            // keeps fractions such as 1.5 at 240 dpi.
            return (float) context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
        }
    }
}
