package app.callbacks;

public interface CheckCallback {
    void onCheckComplete();
}
