package app.protect;

// Kinds of message dialog that DialogHelper shows. Their texts are hidden in the app; each gives a placeholder made from its name.
public enum DialogType {
    APP_DISABLED, CANCELLED, CONFIRM, ERROR, FILE_FAILED, GENERIC_ERROR, INVALID_RESPONSE, JOB_FAILED, LOAD_ERROR, LOAD_FAILED,
    LOCATION_CHECK_FAILED, NETWORK_FAILED, NOTICE, NOTICE_PRIMARY, NOTICE_SECONDARY, PARSE_ERROR, REJECTED, REQUEST_CANCELLED,
    REQUEST_FAILED, RESET_DATA, SAVE_ERROR, SERVER_UNREACHABLE, STARTUP_ERROR, START_FAILED, STATUS, UNEXPECTED_ERROR,
    UNEXPECTED_RESULT, VERIFY_FAILED;

    public final String text;
    public final String message;

    DialogType() {
        this.text = name();
        this.message = this.text;
    }
}
