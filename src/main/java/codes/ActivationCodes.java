package codes;

// Reply code of a play request (ActivationResultHandler).
public enum ActivationCodes {
    SUCCESS(1);

    public final int code;

    ActivationCodes(int code) {
        this.code = code;
    }
}
