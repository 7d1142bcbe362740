package options;

/**
 * Where loaded data came from (Glide's DataSource).
 */
public enum DataOrigin {
    RESOURCE_DISK_CACHE
}
