package app.security;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.telephony.TelephonyManager;

import com.jalvelin.balasplayer.launcher.GuardWorker;
import com.jalvelin.balasplayer.app.PlayerApplication;

import guard.AlertType;
import app.callbacks.CheckCallback;
import app.crypto.StringDecoder;
import app.imagecache.dao.ComponentHook;
import app.logging.ErrorLogger;
import app.signatures.ThreatSignatures;
import app.tasks.ManagedTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

import org.spongycastle.util.encoders.Hex;

public class DeviceSecurityChecker implements ComponentHook, CheckCallback {
    public static final byte[] emptyBytes = {};
    public static final int[] resourceIds = {2130968579, 2130968580};

    public static void runSecurityChecks(Context context) {
        boolean tracer_pid = false;
        try {
            tracer_pid = isTracerAttached();
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(PlayerApplication.instance, e);
        }
        // check debugger
        if (Debug.isDebuggerConnected() || tracer_pid) {
            GuardWorker.raiseAlert(context, AlertType.DEBUGGER_ATTACHED);
        }

        if (ActivityManager.isUserAMonkey()) {
            GuardWorker.raiseAlert(context, AlertType.USER_IS_MONKEY);
        }
        boolean installer = false;
        PackageManager packageManager = context.getPackageManager();
        String packageName = StringDecoder.decryptLocal(StringDecoder.formatIndex(227));

        // getInstallerPackageName throws IllegalArgumentException when the package is not installed
        try {
            packageManager.getInstallerPackageName(packageName);
            installer = true;
        } catch (IllegalArgumentException ex) {
        }
        if (installer) {
            GuardWorker.raiseAlert(context, AlertType.PACKAGE_INSTALLED);
        } else {
            boolean classFound = false;
            try {
                String className = StringDecoder.decryptLocal(StringDecoder.formatIndex(226));
                Class.forName(className);
                classFound = true;
            } catch (ClassNotFoundException localClassNotFoundException) {
            }
            if (classFound) {
                GuardWorker.raiseAlert(context, AlertType.CLASS_PRESENT);
            } else {
                boolean manDetected = false;
                try {
                    FileDescriptor.class.getField(StringDecoder.decryptLocal(StringDecoder.formatIndex(229)));
                    manDetected = true;
                } catch (NoSuchFieldException localNoSuchFieldException1) {
                }
                try {
                    Cipher.class.getField(StringDecoder.decryptLocal(StringDecoder.formatIndex(228)));
                    manDetected = true;
                } catch (NoSuchFieldException localNoSuchFieldException2) {
                }

                if (manDetected) {
                    GuardWorker.raiseAlert(context, AlertType.FIELD_PRESENT);
                }
            }
        }
        String boardValue = StringDecoder.decryptLocal(StringDecoder.formatIndex(231));
        String hardwareValue = StringDecoder.decryptLocal(StringDecoder.formatIndex(234));
        String deviceValue = StringDecoder.decryptLocal(StringDecoder.formatIndex(232));
        String modelValue = StringDecoder.decryptLocal(StringDecoder.formatIndex(232));
        boolean buildMatch = false;


        String[] phoneNumbers = ThreatSignatures.phoneNumbers;


        String board = Build.BOARD;
        String brand = Build.BRAND;
        String device = Build.DEVICE;
        String hardware = Build.HARDWARE;
        String model = Build.MODEL;
        String product = Build.PRODUCT;

        if ((board.compareTo(boardValue) == 0) ||
                (brand.compareTo(deviceValue) == 0) ||
                (device.compareTo(deviceValue) == 0) ||
                (model.compareTo(modelValue) == 0) ||
                (product.compareTo(modelValue) == 0) ||
                (hardware.compareTo(hardwareValue) == 0)) {
            buildMatch = true;
        }
        boolean numberMatch = false;
        if (buildMatch) {
            GuardWorker.raiseAlert(context, AlertType.BUILD_PROPERTY_MATCH);
            return;
        } else {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(ErrorLogger.decodeString(""));

            try {
                String number = tm.getLine1Number();
                phoneNumbers = ThreatSignatures.phoneNumbers;
                int count = phoneNumbers.length;

                for (int j = 0; j < count; ++j) {
                    String num = phoneNumbers[j];
                    if (num.equalsIgnoreCase(number)) {
                        numberMatch = true;
                        break;
                    }
                }
            } catch (SecurityException e) {
            }
            if (numberMatch) {
                GuardWorker.raiseAlert(context, AlertType.PHONE_NUMBER_MATCH);
                return;
            } else {
                String[] filePaths = ThreatSignatures.filePaths;
                int pathCount = filePaths.length;
                boolean fileFound = false;

                for (int i = 0; i < pathCount; ++i) {
                    String path = filePaths[i];
                    if ((new File(path)).exists()) {
                        fileFound = true;
                        break;
                    }
                }
                if (fileFound) {
                    GuardWorker.raiseAlert(context, AlertType.SIGNATURE_FILE_FOUND);
                    return;
                } else {
                    File[] propFiles = new File[]{
                            new File(StringDecoder.decryptLocal(StringDecoder.formatIndex(235))),
                            new File(StringDecoder.decryptLocal(StringDecoder.formatIndex(236)))
                    };
                    int propCount = propFiles.length;

                    boolean contentMatch = false;
                    scan:
                    for (int k = 0; k < propCount; ++k) {
                        File prop = propFiles[k];
                        if (prop.exists() && prop.canRead()) {
                            byte[] content = new byte[1024];
                            try {
                                InputStream stream = new FileInputStream(prop);
                                stream.read(content);
                                stream.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            String buffer = new String(content);
                            String[] occurs = ThreatSignatures.contentSignatures;
                            int occurCount = occurs.length;

                            for (int m = 0; m < occurCount; ++m) {
                                String occur = occurs[m];
                                if (buffer.indexOf(occur) != -1) {
                                    contentMatch = true;
                                    break scan;
                                }
                            }
                        }
                    }
                    if (contentMatch) {
                        GuardWorker.raiseAlert(context, AlertType.PROPERTY_CONTENT_MATCH);
                        return;
                    }
                    boolean dirFound = false;
                    String[] suspiciousDirs = ThreatSignatures.suspiciousDirs;
                    int dirCount = suspiciousDirs.length;

                    for (int n = 0; n < dirCount; ++n) {
                        String scanPath = suspiciousDirs[n];
                        if ((new File(scanPath)).exists()) {
                            dirFound = true;
                            break;
                        }
                    }

                    if (dirFound) {
                        GuardWorker.raiseAlert(context, AlertType.SUSPICIOUS_DIR_FOUND);
                    }
                }

            }
        }

    }


    public static boolean isTracerAttached() {
        try {
            String SRC_FILE = StringDecoder.decryptLocal(StringDecoder.formatIndex(283));
            try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(SRC_FILE)), 1000)) {
                String TARGET_KEY = StringDecoder.decryptLocal(StringDecoder.formatIndex(426));

                String line;
                while ((line = br.readLine()) != null) {
                    if (line.length() > TARGET_KEY.length() && line.substring(0, TARGET_KEY.length()).equalsIgnoreCase(TARGET_KEY)) {
                        int tracerCount = Integer.decode(line.substring(TARGET_KEY.length() + 1).trim());
                        if (tracerCount > 0) {
                            return true;
                        }

                        return false;
                    }
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isWriteMethod(String method) {
        return method.equals("POST") || method.equals("PATCH") || method.equals("PUT") || method.equals("DELETE") || method.equals("MOVE");
    }

    public static boolean isMediaUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    // true when the first strong directional character is right-to-left
    public static boolean isFirstStrongRtl(String s) {
        if (s == null) {
            return false;
        }
        int length = s.length();
        for (int i = 0; i < length; i++) {
            byte directionality = Character.getDirectionality(s.charAt(i));
            switch (directionality) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    return false;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    public static boolean anyRunning(ManagedTask... tasks) {
        for (ManagedTask task : tasks) {
            if (task.isRunning()) {
                return true;
            }
        }
        return false;
    }

    public static boolean requiresBody(String method) {
        return method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH") || method.equals("REPORT");
    }

    public static void startAll(ManagedTask... tasks) {
        for (ManagedTask task : tasks) {
            task.start();
        }
    }

    public static void stopAll(ManagedTask... tasks) {
        for (ManagedTask task : tasks) {
            task.stop();
        }
    }

    public static String hexToString(String hex) {
        return new String(Hex.decode(hex), StandardCharsets.UTF_8);
    }

    public static String hexBytesToString(byte[] hex) {
        return new String(Hex.decode(hex), StandardCharsets.UTF_8);
    }

    // XORs characters walking back from the end, alternating between the two keys
    private static String xorFromEnd(Object o, int lastKey, int otherKey) {
        String s = (String) o;
        int length = s.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            chars[i] = (char) (s.charAt(i) ^ lastKey);
            int previous = i - 1;
            if (previous < 0) {
                break;
            }
            i = previous - 1;
            chars[previous] = (char) (s.charAt(previous) ^ otherKey);
        }
        return new String(chars);
    }

    public static String xorDecode7954(Object o) {
        return xorFromEnd(o, 0x79, 0x54);
    }

    public static String xorDecode7D4D(Object o) {
        return xorFromEnd(o, 0x7d, 0x4d);
    }

    public static String xorDecode303F(Object o) {
        return xorFromEnd(o, 0x30, 0x3f);
    }

    public static String xorDecode2E36(Object o) {
        return xorFromEnd(o, 0x2e, 0x36);
    }

    public static String xorDecode3E13(Object o) {
        return xorFromEnd(o, 0x3e, 0x13);
    }

    public static String xorDecode136C(Object o) {
        return xorFromEnd(o, 0x13, 0x6c);
    }

    public static boolean mayHaveBody(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }

    public static String toUpperHex(byte[] bytes) {
        return new String(Hex.encode(bytes), StandardCharsets.UTF_8).toUpperCase();
    }

    @Override
    public void onCheckComplete() {
    }

    public static String hexDecodeString(String hex) {
        return hexToString(hex);
    }

    public static String hexEncodeUpper(byte[] bytes) {
        return toUpperHex(bytes);
    }

    public static String decodeText(Object o) {
        return xorDecode7954(o);
    }

    public static String xorDecodeB(Object o) {
        return xorDecode7D4D(o);
    }

    public static String xorDecodeC(Object o) {
        return xorDecode303F(o);
    }

    public static String xorDecodeD(Object o) {
        return xorDecode2E36(o);
    }

    public static String xorDecodeE(Object o) {
        return xorDecode3E13(o);
    }

    public static String serviceName(Object o) {
        return xorDecode136C(o);
    }
}
