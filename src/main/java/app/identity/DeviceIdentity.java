/*
 * Obtains an array of objects from the context through a chain of reflective calls, with every
 * class, field and method name decoded at run time, then reduces the first element's byte array to
 * a hash string. queryIdentity chooses one of two reflective paths by platform level.
 * getIdentityString and computeIdentityHash both call it and differ in how they hash. The first
 * runs a stack check and hands the bytes to Sha3Hasher for a hex string. The second uses a
 * MessageDigest with a decoded algorithm name and returns Base64. Reflective failures are logged,
 * and queryIdentity also raises an alert through GuardWorker.
 */
package app.identity;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.jalvelin.balasplayer.app.PlayerApplication;
import com.jalvelin.balasplayer.launcher.GuardWorker;

import guard.AlertType;
import app.crypto.StringDecoder;
import logging.ErrorLogger;
import app.protect.StackTraceGuard;
import app.security.Sha3Hasher;

import java.lang.reflect.InvocationTargetException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

public final class DeviceIdentity {
    /**
     * Decoded once, when the class initialises; MessageDigest.getInstance throws
     * NoSuchAlgorithmException if the platform does not offer the named algorithm.
     */
    public static final String digestAlgorithm = StringDecoder.decryptLocal(StringDecoder.formatIndex(137));

    /**
     * Returns null when a step in the catch list fails, after logging and raising
     * REFLECTION_ERROR. Both callers index element 0 without a check, so a null return surfaces
     * there as a NullPointerException.
     */
    public static Object[] queryIdentity(Context context) {
        Object[] identity = null;
        try {
            // Below API 28 the array is read straight from a field of the info object. From 28 on
            // it is reached through an intermediate object and one of two getters.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                Class<?> flagsClass = Class.forName(StringDecoder.decryptLocal(StringDecoder.formatIndex(166)));
                int flag = (Integer) flagsClass.getField(StringDecoder.decryptLocal(StringDecoder.formatIndex(174))).get(null);
                String name = (String) context.getClass().getMethod(StringDecoder.decryptLocal(StringDecoder.formatIndex(168))).invoke(context);
                Object provider = context.getClass().getMethod(StringDecoder.decryptLocal(StringDecoder.formatIndex(169))).invoke(context);
                // requireNonNull throws NullPointerException, which the catch clause does not
                // list, so a null here propagates to the caller instead of producing a null
                // return.
                Objects.requireNonNull(provider);
                Object info = provider.getClass().getMethod(StringDecoder.decryptLocal(StringDecoder.formatIndex(177)), String.class, int.class)
                        .invoke(provider, name, flag);
                Objects.requireNonNull(info);
                identity = (Object[]) info.getClass().getField(StringDecoder.decryptLocal(StringDecoder.formatIndex(175))).get(info);
            } else {
                Class<?> flagsClass = Class.forName(StringDecoder.decryptLocal(StringDecoder.formatIndex(166)));
                int flag = (Integer) flagsClass.getField(StringDecoder.decryptLocal(StringDecoder.formatIndex(167))).get(null);
                String name = (String) context.getClass().getMethod(StringDecoder.decryptLocal(StringDecoder.formatIndex(168))).invoke(context);
                Object provider = context.getClass().getMethod(StringDecoder.decryptLocal(StringDecoder.formatIndex(169))).invoke(context);
                Objects.requireNonNull(provider);
                Object info = provider.getClass().getMethod(StringDecoder.decryptLocal(StringDecoder.formatIndex(177)), String.class, int.class)
                        .invoke(provider, name, flag);
                Objects.requireNonNull(info);
                Object details = info.getClass().getField(StringDecoder.decryptLocal(StringDecoder.formatIndex(170))).get(info);
                Objects.requireNonNull(details);
                // The boolean returned here decides which of the two getters below supplies the
                // array.
                boolean selector = (Boolean) details.getClass().getMethod(StringDecoder.decryptLocal(StringDecoder.formatIndex(171))).invoke(details);
                if (selector) {
                    identity = (Object[]) details.getClass().getMethod(StringDecoder.decryptLocal(StringDecoder.formatIndex(172))).invoke(details);
                } else {
                    identity = (Object[]) details.getClass().getMethod(StringDecoder.decryptLocal(StringDecoder.formatIndex(173))).invoke(details);
                }
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | NoSuchFieldException | ClassNotFoundException e) {
            e.printStackTrace();
            // Logged against the application instance, not the passed context.
            ErrorLogger.log(PlayerApplication.instance, e);
            GuardWorker.handleAlert(context, AlertType.REFLECTION_ERROR);
        }
        return identity;
    }

    public static String getIdentityString(Context context) {
        // Throws and catches at once so the guard can inspect the current stack trace.
        try {
            throw new Exception("");
        } catch (Exception exception) {
            // The guard receives a trace captured inside this method, so it sees the call chain
            // that reached here.
            StackTraceGuard.checkStackTrace(context, exception);
            Object[] identity = queryIdentity(context);
            try {
                // Pulls a byte array out of the first element through a decoded no-argument
                // method.
                byte[] rawKey = (byte[]) identity[0].getClass().getMethod(StringDecoder.decryptLocal(StringDecoder.formatIndex(176))).invoke(identity[0]);
                return Sha3Hasher.sha3Hex(rawKey);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                e.printStackTrace();
                ErrorLogger.log(PlayerApplication.instance, e);
                // On a reflective failure a decoded fallback string is returned in place of a
                // hash, so callers always get a string.
                return StringDecoder.decryptLocal(StringDecoder.formatIndex(153));
            }
        }
    }

    /**
     * Unlike getIdentityString, this runs no stack check and passes every reflective and digest
     * exception on to the caller.
     */
    public static String computeIdentityHash(Context context) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, NoSuchAlgorithmException {
        Object[] identity = queryIdentity(context);
        byte[] rawKey = (byte[]) identity[0].getClass().getMethod(StringDecoder.decryptLocal(StringDecoder.formatIndex(176))).invoke(identity[0]);
        MessageDigest messageDigest = MessageDigest.getInstance(digestAlgorithm);
        Objects.requireNonNull(rawKey);
        messageDigest.update(rawKey);
        // Flag 2 is Base64.NO_WRAP, so the encoded digest has no line breaks.
        return Base64.encodeToString(messageDigest.digest(), 2);
    }
}
