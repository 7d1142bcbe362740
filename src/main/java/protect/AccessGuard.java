package protect;

import android.app.Activity;

import com.jalvelin.balasplayer.launcher.GuardWorker;

import guard.GuardState;

// Gate of a guarded screen: prepare runs the root and debuggable checks, isBlocked closes the screen when the root check did not pass.
public final class AccessGuard {

    public static void prepare(Activity activity) {
        GuardWorker.checkRoot(activity);
        GuardWorker.checkFlags(activity);
    }

    public static boolean isBlocked(Activity activity) {
        if (!GuardState.rootPassed) {
            activity.finish();
            return true;
        }
        return false;
    }
}
