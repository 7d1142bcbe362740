package lock;

import org.jetbrains.annotations.NotNull;

import u3.t_2;

public final class LockStates {
    @NotNull
    public static final t_2 unlockFailed = new t_2("UNLOCK_FAIL");
    @NotNull
    public static final t_2 locked = new t_2("LOCKED");
    @NotNull
    public static final t_2 unlocked = new t_2("UNLOCKED");
    @NotNull
    public static final EmptyState lockedResult = new EmptyState(locked);
    @NotNull
    public static final EmptyState unlockedResult = new EmptyState(unlocked);
}
