package guard;

// Shared state of the guard checks: the root result and the anti-debug timer.
public final class GuardState {
    public static boolean rootPassed = false;
    public static long startTime;
    public static long lastCheck;
    public static boolean timerRunning = false;
    public static boolean timerHealthy = false;
}
