package lock;

/**
 * A lock that gives itself back for the owner it was taken for.
 */
public interface LockOwner {
    void restore(Object owner);
}
