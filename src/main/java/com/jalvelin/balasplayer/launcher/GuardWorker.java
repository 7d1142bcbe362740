/*
 * Acts as the shared alert pipeline and holds static environment checks. enqueueAlert stores an
 * AlertType name in a Data object and enqueues a new GuardWorker; doWork reads the name back and
 * passes it to a LocationRequestTask. That task's callback ends the process through killProcess on
 * a result or a cancel, and runs the worker again on a failure. The static checks use reflection
 * to test for root, for an application flag and for a settings value, and startTimer and
 * checkTimer share timing state through GuardState fields. startTimer must run before checkTimer,
 * otherwise checkTimer reports TIMER_STOPPED.
 */
package com.jalvelin.balasplayer.launcher;

import android.content.ContentResolver;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.jalvelin.balasplayer.app.PlayerApplication;

import app.check.LocationRequestTask;
import app.check.ResultCallbacks;
import app.crypto.StringDecoder;
import app.protect.StorageUtils;
import app.security.DeviceSecurityChecker;

import guard.AlertType;
import guard.GuardState;
import guard.GuardTimer;

import logging.ErrorLogger;

import util.IntentActionHelper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class GuardWorker extends Worker {

    /**
     * enqueueAlert writes the alert name under this key and doWork reads it back from the same
     * key.
     */
    public static final String inputKey = StringDecoder.decryptLocal(StringDecoder.formatIndex(178));
    /**
     * Compared with the time since startTimer. A start at 10000 ms and a check at 13000 ms give
     * 3000, which meets the threshold and raises TIMER_EXPIRED.
     */
    public static int thresholdMs = 3000;
    public static boolean checkPending = false;

    public GuardWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    /**
     * Native; called by killProcess and by the other check workers.
     */
    public static native void K4G2R6();

    /**
     * Calls a static no-argument method looked up by name and expects a Boolean. A true result
     * sets GuardState.rootPassed to false, raises ROOT_DETECTED and returns true. A reflection
     * failure raises CHECK_ERROR and also returns true, so callers treat an error the same as a
     * positive result.
     */
    public static boolean checkRoot(Context ctx) {
        try {
            Class<?> checkerClass = Class.forName(StringDecoder.decryptLocal(StringDecoder.formatIndex(11)));
            Method checkMethod = checkerClass.getMethod(StringDecoder.decryptLocal(StringDecoder.formatIndex(12)));
            boolean isRooted = (Boolean) checkMethod.invoke(null);
            if (isRooted) {
                GuardState.rootPassed = false;
                enqueueAlert(ctx, AlertType.ROOT_DETECTED);
                return true;
            } else {
                GuardState.rootPassed = true;
                return false;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            ErrorLogger.log(ctx, e);
            enqueueAlert(ctx, AlertType.CHECK_ERROR);
            return true;
        }
    }

    /**
     * Reads the rootPassed flag that checkRoot sets, so calling this before checkRoot sees
     * GuardState's initial value. It then ANDs a static int constant with an int field of an
     * object returned by a no-argument method on ctx; any shared bit raises DEBUGGABLE. For
     * example, 0x2 and 0x6 share bit 0x2, so they match.
     */
    public static void checkFlags(Context ctx) {
        if (!GuardState.rootPassed) {
            enqueueAlert(ctx, AlertType.NOT_CLEARED);
        }
        try {
            Class<?> cls = Class.forName(StringDecoder.decryptLocal(StringDecoder.formatIndex(13)));
            Field f1 = cls.getField(StringDecoder.decryptLocal(StringDecoder.formatIndex(14)));
            int flags = (Integer) f1.get(null);

            Method m = ctx.getClass().getMethod(StringDecoder.decryptLocal(StringDecoder.formatIndex(15)));
            Object infoObject = m.invoke(ctx);
            Field f2 = infoObject.getClass().getField(StringDecoder.decryptLocal(StringDecoder.formatIndex(16)));
            int targetFlags = (Integer) f2.get(infoObject);

            boolean matched = (flags & targetFlags) != 0;
            if (matched) {
                enqueueAlert(ctx, AlertType.DEBUGGABLE);
            }
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
            ErrorLogger.log(ctx, e);
            enqueueAlert(ctx, AlertType.FLAG_CHECK_ERROR);
        }
    }

    /**
     * getClasses returns public member classes only, and the nested class is chosen by simple
     * name. If it is not found the method returns true, but a reflection error returns false. The
     * setting counts as on only when its value is exactly 1.
     */
    public static boolean checkAdbEnabled(Context ctx) {
        try {
            Class<?> outerClass = Class.forName(StringDecoder.decryptLocal(StringDecoder.formatIndex(432)));
            Class<?>[] classes = outerClass.getClasses();

            Class<?> nestedClass = null;
            String targetClassName = StringDecoder.decryptLocal(StringDecoder.formatIndex(439));
            int i = 0;
            int length = classes.length;
            while (true) {
                if (i >= length) {
                    break;
                }

                Class<?> current = classes[i];
                if (current.getSimpleName().equals(targetClassName)) {
                    nestedClass = current;
                    break;
                }
                i++;
            }

            if (nestedClass == null) {
                return true;
            }

            Method lookupMethod = nestedClass.getDeclaredMethod(StringDecoder.decryptLocal(StringDecoder.formatIndex(440)), ContentResolver.class, String.class, int.class);
            Class<?> contextClass = Class.forName(StringDecoder.decryptLocal(StringDecoder.formatIndex(436)));
            Method resolverGetter = contextClass.getDeclaredMethod(StringDecoder.decryptLocal(StringDecoder.formatIndex(437)));
            // Passing (Object[]) null invokes the getter with no arguments.
            Object contentResolver = resolverGetter.invoke(ctx, (Object[]) null);
            Field keyField = nestedClass.getDeclaredField(StringDecoder.decryptLocal(StringDecoder.formatIndex(441)));
            // The trailing 0 is the default value handed to the lookup method.
            int settingValue = (Integer) lookupMethod.invoke(null, contentResolver, keyField.get(null), 0);
            return settingValue == 1;
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException | ClassNotFoundException | NoSuchFieldException e) {
            e.printStackTrace();
            ErrorLogger.log(ctx, e);
            return false;
        }
    }

    /**
     * Calls K4G2R6 first, then reads an int from one static method and passes it to another static
     * method of the same class. If reflection fails, K4G2R6 is called a second time.
     */
    public static void killProcess() {
        try {
            K4G2R6();
            Class<?> targetClass = Class.forName(StringDecoder.decryptLocal(StringDecoder.formatIndex(87)));
            Method valueMethod = targetClass.getMethod(StringDecoder.decryptLocal(StringDecoder.formatIndex(86)));
            int value = (Integer) valueMethod.invoke(null);

            Method actionMethod = targetClass.getMethod(StringDecoder.decryptLocal(StringDecoder.formatIndex(85)), int.class);
            actionMethod.invoke(null, value);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException |
                 ClassNotFoundException e) {
            e.printStackTrace();
            ErrorLogger.log(PlayerApplication.instance, e);
            K4G2R6();
        }
    }

    /**
     * Every call enqueues a separate one-time request with no de-duplication, so raising the same
     * alert twice runs doWork twice. The enum constant name is what gets stored, so renaming a
     * constant while requests are still queued makes valueOf in doWork throw
     * IllegalArgumentException.
     */
    public static void enqueueAlert(Context ctx, AlertType type) {
        Data input = new Data.Builder()
                .putString(inputKey, type.name())
                .build();

        WorkRequest req = new OneTimeWorkRequest.Builder(GuardWorker.class)
                .setInputData(input)
                .addTag(DeviceSecurityChecker.xorDecodeC(""))
                .build();
        WorkManager.getInstance(ctx).enqueue(req);
    }

    // The callers name the same alert pipeline in several ways.
    public static void showAlert(Context ctx, AlertType type) {
        enqueueAlert(ctx, type);
    }

    public static void raiseAlert(Context ctx, AlertType type) {
        enqueueAlert(ctx, type);
    }

    public static void triggerAlert(Context ctx, AlertType type) {
        enqueueAlert(ctx, type);
    }

    public static void handleAlert(Context ctx, AlertType type) {
        enqueueAlert(ctx, type);
    }

    // A user's slip (an invalid form): only told on screen, no alert.
    public static void showMessage(Context ctx, AlertType type) {
        // Shows only the enum name. Toast.makeText needs a thread with a Looper, so call this from
        // the main thread.
        Toast.makeText(ctx, type.name(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads a start time from a static clock method looked up by name, sets the GuardState fields
     * and only then starts the GuardTimer thread, so the task sees them once it begins. If
     * reflection fails, timerRunning is set false and TIMER_ERROR is raised.
     */
    public static void startTimer() {
        try {
            Class<?> clockClass = Class.forName(StringDecoder.decryptLocal(StringDecoder.formatIndex(9)));
            Method clockMethod = clockClass.getMethod(StringDecoder.decryptLocal(StringDecoder.formatIndex(10)));
            GuardState.startTime = (Long) clockMethod.invoke(null);
            GuardState.timerRunning = true;
            Thread timerThread = new Thread(GuardTimer.task);
            timerThread.start();
        } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException |
                 NoSuchMethodException e) {
            e.printStackTrace();
            ErrorLogger.log(PlayerApplication.instance, e);
            GuardState.timerRunning = false;
            enqueueAlert(PlayerApplication.instance, AlertType.TIMER_ERROR);
        }
    }

    /**
     * timerHealthy is set true whenever the timer is running, even when TIMER_EXPIRED is raised on
     * the same call.
     */
    public static void checkTimer() {
        if (GuardState.timerRunning) {
            GuardState.lastCheck = System.currentTimeMillis();

            long elapsed = GuardState.lastCheck - GuardState.startTime;
            if (elapsed >= thresholdMs) {
                enqueueAlert(PlayerApplication.instance, AlertType.TIMER_EXPIRED);
            }
            GuardState.timerHealthy = true;
        } else {
            GuardState.timerHealthy = false;
            enqueueAlert(PlayerApplication.instance, AlertType.TIMER_STOPPED);
        }
    }

    @NonNull
    @Override
    public final Result doWork() {
        // Missing input falls back to UNKNOWN. A name that is not an AlertType constant makes
        // valueOf throw, and nothing here catches that.
        String alertName = getInputData().getString(inputKey);
        AlertType alertType = AlertType.UNKNOWN;
        if (alertName != null) {
            alertType = AlertType.valueOf(alertName);
        }

        try {
            // Keeps the IOException handler below valid for the compiler.
            if (false) {
                throw (IOException) null;
            }
            Context appCtx = getApplicationContext();

            ResultCallbacks.ResultCallback callback = new ResultCallbacks.ResultCallback() {
                @Override
                public void onResult(ArrayList<Object> results) {
                    killProcess();
                }

                @Override
                public void onFailure(String err) {
                    // startWork runs doWork again on this worker with the same input data, so each
                    // failure retries the same alert type.
                    GuardWorker.this.startWork();
                }

                @Override
                public void onCancel() {
                    killProcess();
                }
            };

            LocationRequestTask task = new LocationRequestTask(
                    appCtx,
                    callback,
                    StorageUtils.getStorageKey(appCtx),
                    alertType);

            // The task is only started here, so doWork returns success before any callback runs.
            new IntentActionHelper(task).execute();
        } catch (IOException e) {
            e.printStackTrace();
            ErrorLogger.log(getApplicationContext(), e);
            killProcess();
            return Result.failure();
        }

        return Result.success();
    }
}
