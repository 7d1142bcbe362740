package viewmodel;

// Reloads a list screen's data (OtpFragment.callback).
public interface Reloader {
    void reload();
}
