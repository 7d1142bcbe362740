package app.result;

// Reply code of a play request (PlaybackLaunchCallback, ui2.DownloadCallback, ui2.LaunchResultHandler).
// After SUCCESS the two launchers name the same codes differently; names of one position share its value.
public enum ResultCodes {
    SUCCESS(1),
    LOGGED_OUT(2), ACCESS_DENIED(3), ACCESS_EXPIRED(4), ACCESS_BLOCKED(5), ACCESS_REVOKED(6), ACCESS_LIMITED(7), ACCESS_SUSPENDED(8),
    NOTICE(2), EXPIRED(3), INVALID(4), BLOCKED(5), LIMIT_REACHED(6), NOT_FOUND(7), DENIED(8);

    public final int code;

    ResultCodes(int code) {
        this.code = code;
    }
}
