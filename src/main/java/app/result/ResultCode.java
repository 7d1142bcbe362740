package app.result;

// Reply codes of the code request (ResultHandler, LaunchActivity) and of the code check (ResultHandler, VerificationActivity).
// Both steps answer with the same 16 codes in the same order; the OTP step's names share the values of the request step's names.
public enum ResultCode {
    REQUEST_ERROR(1), CODE_NOT_FOUND(2), SERVER_ERROR(3), DATABASE_ERROR(4), CODE_EXPIRED(5), APP_DISABLED(6), VERIFIED(7), CODE_BLOCKED(8),
    DEVICE_LIMIT(9), DEVICE_MISMATCH(10), ACCOUNT_SUSPENDED(11), CODE_IN_USE(12), INVALID_DEVICE(13), UPDATE_REQUIRED(14), MAINTENANCE(15),
    QUOTA_EXCEEDED(16),
    SUCCESS(1), BLOCKED(2), FAILED(3), EXPIRED(4), REMOVED(5), NOTICE(6), TOKEN(7), SETTINGS(8), PLAIN(9), INFO(10), NOTICE_ALERT(11),
    NETWORK(12), CANCEL(13), UPDATE(14), POSITIVE(15), INVITE(16);

    public final int code;

    ResultCode(int code) {
        this.code = code;
    }
}
