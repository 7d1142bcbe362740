package data;

// Named only in the native-method count list (NativeCheckWorker); nothing else calls it.
public final class CacheRecord {
}
