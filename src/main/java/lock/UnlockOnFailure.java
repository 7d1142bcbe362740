/*
 * Works as a one-argument Kotlin function: on invoke it hands the pending field to owner.restore
 * and returns Unit.
 */
package lock;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class UnlockOnFailure extends Lambda implements Function1 {

    public final LockOwner owner;

    @Override
    public Object invoke(Object o) {
        // The cast throws ClassCastException for a non-Throwable argument before restore runs; the
        // result is not used afterwards.
        Throwable th = (Throwable) o;
        this.owner.restore(this.pending);
        return Unit.INSTANCE;
    }

    public final Object pending;

    public UnlockOnFailure(LockOwner lockOwner) {
        // Arity 1 matches the single parameter of Function1.invoke.
        super(1);
        this.owner = lockOwner;
        // The only constructor sets pending to null, so restore always receives null from this
        // class.
        this.pending = null;
    }
}
