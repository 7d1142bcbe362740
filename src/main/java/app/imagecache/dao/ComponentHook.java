package app.imagecache.dao;

/**
 * Marks a class that takes part in the app's checks.
 */
public interface ComponentHook {
}
