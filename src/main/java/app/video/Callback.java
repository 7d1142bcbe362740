package app.video;

public interface Callback {
    void run();
}
