package cache;

// Single shared holder the player screens keep for the process (PlaybackActivity.releasePlayer sets it).
public final class ExoPlayerCacheManager {
    public static ExoPlayerCacheManager instance;
}
