/*
 * Runs device environment checks. Each reads a Build value, a sticky broadcast or a property
 * supplied by the caller, and tests it with a private native predicate or a fixed threshold. Any
 * hit is passed as an AlertType to GuardWorker.raiseAlert, using the context stored at
 * construction. Some checks wrap their work in GuardWorker.startTimer and checkTimer calls. The
 * static xorDecode and its two aliases share no state with the checks.
 */
package com.jalvelin.balasplayer.devicecheck.environment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.jalvelin.balasplayer.launcher.GuardWorker;

import java.util.Locale;

import app.check.ConnectionCheckState;

import org.jetbrains.annotations.NotNull;

import app.ui3.TouchEffects;

import app.protect.Checks;

import guard.AlertType;

import text.StringHelper;

public final class EnvironmentChecker {
    @NotNull
    public Context context;

    /**
     * Lower-cases the value with Locale.ROOT, so the native match gives the same result under any
     * device locale. Both alerts can fire in a single call.
     */
    public final void checkRadioVersion() {
        GuardWorker.startTimer();
        String radioVersion = Build.getRadioVersion();
        Checks.checkNotNull(radioVersion, ConnectionCheckState.decodeString(""));
        Locale locale = Locale.ROOT;
        Checks.checkNotNull(locale, TouchEffects.decodeString(""));
        String lowerCase = radioVersion.toLowerCase(locale);
        Checks.checkNotNull(lowerCase, ConnectionCheckState.decodeString(""));

        if (Y1G6X4(lowerCase)) {
            report(AlertType.SUSPICIOUS_RADIO_VERSION);
        }

        String radioVersion2 = Build.getRadioVersion();
        Checks.checkNotNull(radioVersion2, TouchEffects.decodeString(""));

        if (!StringHelper.isEmpty(radioVersion2)) {
            String radioVersion3 = Build.getRadioVersion();
            Checks.checkNotNull(radioVersion3, ConnectionCheckState.decodeString(""));
            // Control returns early only when the radio version is non-empty and Checks.isValid
            // returns false for it. Every other path falls through to MISSING_RADIO_VERSION. The
            // version is read again from Build at each step.
            if (radioVersion3.length() != 0 && !Checks.isValid(Build.getRadioVersion(), "")) {
                return; // No alert needed
            }
        }

        report(AlertType.MISSING_RADIO_VERSION);
    }

    private synchronized final native boolean Y1G6X4(String radioVersion);

    /**
     * Reports when the native predicate returns true, then calls checkTimer. This method starts no
     * timer of its own.
     */
    public final void runNativeCheck() {
        if (V1Q8Z5()) {
            report(AlertType.NATIVE_CHECK_FAILED);
        }
        GuardWorker.checkTimer();
    }

    private synchronized final native boolean V1Q8Z5();

    /**
     * Uses the same locale-independent lower-casing as checkRadioVersion. Here the check sits
     * between startTimer and checkTimer.
     */
    public final void checkBootloader() {
        GuardWorker.startTimer();
        String bootloader = Build.BOOTLOADER;
        Checks.checkNotNull(bootloader, TouchEffects.decodeString(""));
        Locale locale = Locale.ROOT;
        Checks.checkNotNull(locale, ConnectionCheckState.decodeString(""));
        String lowerCase = bootloader.toLowerCase(locale);
        Checks.checkNotNull(lowerCase, TouchEffects.decodeString(""));

        if (I1A4A4(lowerCase)) {
            report(AlertType.SUSPICIOUS_BOOTLOADER);
        }
        GuardWorker.checkTimer();
    }

    private synchronized final native boolean I1A4A4(String bootloader);

    /**
     * Unlike checkRadioVersion, this passes the radio version to the native predicate exactly as
     * read, without lower-casing.
     */
    public final void checkRadioVersionMatch() {
        String radioVersion = Build.getRadioVersion();
        Checks.checkNotNull(radioVersion, ConnectionCheckState.decodeString(""));

        if (Q9A7Q2(radioVersion)) {
            report(AlertType.RADIO_VERSION_MISMATCH);
        }
    }

    private synchronized final native boolean Q9A7Q2(String radioVersion);

    public final void checkBatteryLevel() {
        // With a null receiver, registerReceiver registers nothing and returns the current sticky
        // intent matching the filter, if there is one.
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(TouchEffects.decodeString("")));
        Checks.checkNotNull(batteryStatus);

        // The int extra, 0 when absent, is cast to float and divided by 10. An extra of 95 gives
        // 9.5 and reports; 150 gives 15.0 and does not; a missing extra gives 0 and always
        // reports.
        float batteryLevel = (float) batteryStatus.getIntExtra(ConnectionCheckState.decodeString(""), 0) / 10;
        if (batteryLevel <= 10.0f) {
            report(AlertType.LOW_BATTERY);
        }
    }

    /**
     * The parameter is null-checked before the native call, and a true result reports
     * SUSPICIOUS_PROPERTY.
     */
    public final void checkProperty(@NotNull String property) {
        Checks.checkNotNullParameter(property, TouchEffects.decodeString(""));

        if (B1Y8N8(property)) {
            report(AlertType.SUSPICIOUS_PROPERTY);
        }
    }

    private synchronized final native boolean B1Y8N8(String property);

    public EnvironmentChecker(@NotNull Context context) {
        Checks.checkNotNullParameter(context, TouchEffects.decodeString(""));
        this.context = context;
    }

    /**
     * Every check sends its alert through here, always with the context passed to the constructor.
     */
    private final void report(AlertType alertType) {
        GuardWorker.raiseAlert(context, alertType);
    }

    // Decodes a string by XOR-ing its characters, from the end, alternately with 'W' and '`'.
    public static String xorDecode(Object obj) {
        // A non-String argument throws ClassCastException at the cast, and null throws
        // NullPointerException at length().
        String str = (String) obj;
        int length = str.length();
        char[] cArr = new char[length];
        // Keys are chosen by distance from the end. For a three-character input, index 2 is XOR-ed
        // with 'W', index 1 with '`' and index 0 with 'W'. The same character at the same index
        // therefore decodes differently when the input length changes parity.
        while (true) {
            length--;
            if (length < 0) {
                return new String(cArr);
            }
            char charAt = str.charAt(length);
            cArr[length] = (char) (charAt ^ 'W');
            length--;
            if (length < 0) {
                return new String(cArr);
            }
            cArr[length] = (char) (str.charAt(length) ^ '`');
        }
    }

    /**
     * decode and label both pass their argument unchanged to xorDecode.
     */
    public static String decode(Object obj) {
        return xorDecode(obj);
    }

    public static String label(Object obj) {
        return xorDecode(obj);
    }
}
