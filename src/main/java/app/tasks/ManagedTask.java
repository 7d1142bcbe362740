package app.tasks;

public interface ManagedTask {
    boolean isRunning();

    void start();

    void stop();
}
