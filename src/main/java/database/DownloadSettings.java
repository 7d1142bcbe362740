package database;

/**
 * A product's download settings and licence state, as its file list and the status list read them.
 */
public final class DownloadSettings {
    public String title;
    public String message;
    public String downloadPath;
    public boolean perItem;
    public boolean limited;
    public String limit;
    public boolean blocked;
    public boolean expired;
    public boolean skipConfirmation;
    public boolean quickActions;
    public boolean activated;
    public boolean pending;
    public boolean suspended;
    public boolean revoked;
    public boolean unlimited;
}
