package guard;

import com.jalvelin.balasplayer.launcher.GuardWorker;

// The anti-debug timer: once the threshold has passed since GuardWorker.startTimer, the timer stops.
public final class GuardTimer {

    public static final Runnable task = new Runnable() {
        @Override
        public void run() {
            try {
                Thread.sleep(GuardWorker.thresholdMs);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            GuardState.timerRunning = false;
        }
    };
}
