package androidx.appcompat.widget;

import android.content.Context;

import com.jalvelin.balasplayer.app.PlayerApplication;
import com.jalvelin.balasplayer.launcher.GuardWorker;

import java.lang.reflect.InvocationTargetException;

import app.protect.MainActivity;
import guard.AlertType;
import logging.ErrorLogger;

// The start-up thread of app.protect.MainActivity (kind 3): the root check that
// MainActivity's three names describe (class workTag, made with the context, messagePrefix(false), then configKey()).
public final class RootCheckRunnable implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public RootCheckRunnable(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            Class<?> checker = Class.forName(MainActivity.workTag);
            Object target = checker.getConstructor(Context.class).newInstance(activity);
            checker.getMethod(MainActivity.messagePrefix, Boolean.TYPE).invoke(target, Boolean.FALSE);
            if ((Boolean) checker.getDeclaredMethod(MainActivity.configKey).invoke(target)) {
                GuardWorker.raiseAlert(activity, AlertType.CHECK_TRIGGERED);
            }
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException | ClassNotFoundException e) {
            e.printStackTrace();
            ErrorLogger.log(PlayerApplication.instance, e);
            GuardWorker.raiseAlert(activity, AlertType.CHECK_ERROR);
        }
    }
}
