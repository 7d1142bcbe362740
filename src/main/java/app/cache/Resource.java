package app.cache;

/**
 * A loaded resource (Glide's Resource): its size in bytes, and recycle to give back what it holds.
 */
public interface Resource<T> {
    int getSize();

    void recycle();
}
