/*
 * Declares two calls: accept, which takes a nullable object, and attempt, which takes a
 * continuation and may return null.
 */
package lock;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface LockOperation {

    void accept(@Nullable Object obj);

    @Nullable
    Object attempt(@NotNull Continuation lockContext);
}
