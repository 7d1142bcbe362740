/*
 * Splits a share of the app's memory class between a memory cache and a bitmap pool, both sized in
 * whole screens at four bytes per pixel. Builder collects the ActivityManager, display metrics and
 * pool multiplier from a Context. The calculator's constructor reads them once and fixes the sizes
 * in final fields, so later changes to the Builder have no effect.
 */
package app.imagecache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

public final class MemorySizeCalculator {

    public final int bitmapPoolSize;
    public final int memoryCacheSize;
    public final Context context;
    public final int reservedSize;

    public MemorySizeCalculator(Builder builder) {
        context = builder.context;

        // 2 MB on low-RAM devices, 4 MB otherwise.
        reservedSize = builder.activityManager.isLowRamDevice()
                ? 2097152 : 4194304;

        // The budget is 40% of the memory class converted with 1024 × 1024, or 33% on low-RAM
        // devices; for example, a memory class of 256 gives about 107 million.
        int maxSize =
                Math.round(builder.activityManager.getMemoryClass() * 1024 * 1024
                        * (builder.activityManager.isLowRamDevice() ? 0.33F : 0.4F));

        int widthPixels = builder.screenDimensions.displayMetrics.widthPixels;
        int heightPixels = builder.screenDimensions.displayMetrics.heightPixels;

        // A 1080 × 1920 display gives 8294400; with multiplier 1, the pool target is 8294400 and
        // the memory cache target is 16588800.
        int screenSize = widthPixels * heightPixels * 4;

        int targetBitmapPoolSize = Math.round(screenSize * builder.memoryCategoryMultiplier);
        int targetMemoryCacheSize = Math.round(screenSize * 2.0F);

        int available = maxSize - reservedSize;

        if (targetMemoryCacheSize + targetBitmapPoolSize <= available) {
            memoryCacheSize = targetMemoryCacheSize;
            bitmapPoolSize = targetBitmapPoolSize;
        } else {
            // targetMemoryCacheSize + targetBitmapPoolSize > available
            // Split the available space in proportion to the two targets.
            float part = available / (builder.memoryCategoryMultiplier + 2.0F);
            memoryCacheSize = Math.round(part * 2.0F);
            bitmapPoolSize = Math.round(part * builder.memoryCategoryMultiplier);
        }

        if (Log.isLoggable("MemorySizeCalculator", Log.DEBUG)) {
            // The values are only computed here; nothing is written to the log.
            formatSize(memoryCacheSize);
            formatSize(bitmapPoolSize);
            formatSize(reservedSize);
            formatSize(maxSize);
            builder.activityManager.getMemoryClass();
            builder.activityManager.isLowRamDevice();
        }
    }

    public String formatSize(int size) {
        return Formatter.formatFileSize(context, size);
    }

    public static final class Builder {
        private static final int LOW_MEMORY_MAX_SIZE_MULTIPLIER = 0;
        // Default number of screens' worth of bytes reserved for the bitmap pool.
        public static final int MAX_SIZE_MULTIPLIER =
                Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 4 : 1;

        public final Context context;
        public ScreenDimensions screenDimensions;
        public ActivityManager activityManager;
        /**
         * Public and mutable, so a caller can change the pool multiplier after building and before
         * constructing the calculator.
         */
        public float memoryCategoryMultiplier = MAX_SIZE_MULTIPLIER;

        public Builder(Context context) {
            this.context = context;
            activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            screenDimensions = new ScreenDimensions(context.getResources().getDisplayMetrics());

            // From API 26 on, low-RAM devices get multiplier 0, which gives the bitmap pool a size
            // of 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && activityManager.isLowRamDevice()) {
                memoryCategoryMultiplier = LOW_MEMORY_MAX_SIZE_MULTIPLIER;
            }
        }
    }

    public static final class ScreenDimensions {
        public final DisplayMetrics displayMetrics;

        public ScreenDimensions(DisplayMetrics displayMetrics) {
            this.displayMetrics = displayMetrics;
        }
    }
}
