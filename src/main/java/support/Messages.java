package support;

// Toast texts of the player; hidden in the app, so each gives a placeholder made from its name.
public final class Messages {

    public static String emptyText() {
        return "EMPTY_TEXT";
    }

    public static String noteSaved() {
        return "NOTE_SAVED";
    }

    public static String clipSaved() {
        return "CLIP_SAVED";
    }
}
