package app.ui2;

// Argument key of the notes tab.
public final class FirstTabArgs {
    public static final String KEY_ID = "notes.fileId";
}
