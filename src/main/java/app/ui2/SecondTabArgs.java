package app.ui2;

// Argument key of the clips tab.
public final class SecondTabArgs {
    public static final String KEY_ID = "clips.fileId";
}
