package guard;

// How many native methods NativeCheckWorker expects: at most one in GuardWorker, none in GuardState,
// and exactly eight over its list of the app's classes (FileScanWorker, NativeCheckWorker, GuardWorker, 5 in EnvironmentChecker).
public enum Thresholds {
    guardClass(1), stateClass(0), nativeTotal(8);

    public final int limit;

    Thresholds(int limit) {
        this.limit = limit;
    }
}
