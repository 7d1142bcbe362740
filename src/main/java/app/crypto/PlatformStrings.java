package app.crypto;

// The app's texts that depend on the chosen variant (its ordinal picks one of four hidden texts).
// The texts themselves are hidden: each getter gives a placeholder made from its name and the variant.
public final class PlatformStrings {

    public enum Variant { FIRST, SECOND, THIRD, FOURTH }

    public static Variant platform = Variant.FIRST;

    private static String text(String name) {
        return name + platform.ordinal();
    }

    public static String getPlatformPathPrefix() { return text("pathPrefix"); }
    public static String getPlatformBadge() { return text("badge"); }
    public static String getPlatformIcon() { return text("icon"); }
    public static String getPlatformFooter() { return text("footer"); }
    public static String getPlatformHeader() { return text("header"); }
    public static String getPlatformBanner() { return text("banner"); }
    public static String getPlatformColor() { return text("color"); }
    public static String getPlatformName() { return text("name"); }
    public static String getPlatformSubtitle() { return text("subtitle"); }
    public static String getPlatformTag() { return text("tag"); }
    public static String getPlatformTheme() { return text("theme"); }
    public static String getPlatformTitle() { return text("title"); }
    public static String getPlatformVersion() { return text("version"); }

    // Status lines of the licence list (app.files.StatusAdapter): a pending course, and the days a course has left
    public static String buildTrackUrl(database.DownloadSettings course) { return text("trackUrl"); }
    public static String buildTrackMessage(database.DownloadSettings course) { return text("trackMessage") + " " + course.limit; }
}
