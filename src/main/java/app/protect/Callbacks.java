package app.protect;

import android.content.Context;

import java.io.IOException;

// The stored user id, under the name NativeLibHashReporter uses.
public final class Callbacks {
    public static String read(Context context) throws IOException {
        return StorageUtils.readUserId(context);
    }
}
