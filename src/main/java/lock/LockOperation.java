package lock;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import x2.d_2;

public interface LockOperation {

    void accept(@Nullable Object obj);

    @Nullable
    Object attempt(@NotNull d_2 lockContext);
}
