/*
 * Shared constants: three distinct Symbol markers plus two EmptyState instances built once at
 * class load.
 */
package lock;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.internal.Symbol;

public final class LockStates {
    @NotNull
    public static final Symbol unlockFailed = new Symbol("UNLOCK_FAIL");
    @NotNull
    public static final Symbol locked = new Symbol("LOCKED");
    @NotNull
    public static final Symbol unlocked = new Symbol("UNLOCKED");
    @NotNull
    public static final EmptyState lockedResult = new EmptyState(locked);
    @NotNull
    public static final EmptyState unlockedResult = new EmptyState(unlocked);
}
