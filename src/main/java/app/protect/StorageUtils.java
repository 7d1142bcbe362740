package app.protect;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

// The signed-in user's id and session token, each kept in a private file of the app.
public final class StorageUtils {
    public static final String USER_ID_FILE = "user_id";
    public static final String TOKEN_FILE = "token";

    public static String readUserId(Context context) throws IOException {
        return read(context, USER_ID_FILE);
    }

    public static String readToken(Context context) throws IOException {
        return read(context, TOKEN_FILE);
    }

    // A finished sign-in (VerificationActivity): its user id and token, read by every later report.
    public static void store(Context context, String userId, String token) throws IOException {
        write(context, USER_ID_FILE, userId);
        write(context, TOKEN_FILE, token);
    }

    private static void write(Context context, String name, String value) throws IOException {
        try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        }
    }

    // The token that alert reports carry; empty when none is stored.
    public static String getStorageKey(Context context) {
        try {
            return readToken(context);
        } catch (IOException e) {
            return "";
        }
    }

    private static String read(Context context, String name) throws IOException {
        try (FileInputStream in = context.openFileInput(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
