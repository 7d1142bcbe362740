package codes;

// Reply codes of the licence check (LicenseResultHandler).
public enum ResultCodes {
    OK(1), DENIED(2), FAILED(3);

    public final int code;

    ResultCodes(int code) {
        this.code = code;
    }
}
