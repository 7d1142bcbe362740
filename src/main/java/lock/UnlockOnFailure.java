package lock;

import f3.l_2;

import g3.n_2;

import u2.p_2;

public final class UnlockOnFailure extends n_2 implements l_2 {

    public final LockOwner owner;

    @Override
    public Object invoke(Object o) {
        Throwable th = (Throwable) o;
        this.owner.restore(this.pending);
        return p_2.a;
    }

    public final Object pending;

    public UnlockOnFailure(LockOwner lockOwner) {
        super(1);
        this.owner = lockOwner;
        this.pending = null;
    }
}
