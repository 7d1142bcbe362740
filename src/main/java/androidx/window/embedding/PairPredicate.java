package androidx.window.embedding;

import android.util.Pair;

import java.util.Set;
import java.util.function.Predicate;

/**
 * Tests a {@link Pair} against a set through one of two {@link EmbeddingAdapter} checks,
 * chosen by {@code mode}.
 */
public final class PairPredicate implements Predicate {
    public final int mode;
    public final EmbeddingAdapter adapter;
    public final Set filters;

    public PairPredicate(EmbeddingAdapter embeddingAdapter, Set set, int i) {
        this.mode = i;
        this.adapter = embeddingAdapter;
        this.filters = set;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object object) {
        // Mode 0 uses the first check, and every other mode value, not only 1, uses the second.
        switch (this.mode) {
            case 0:
                // A non-Pair argument throws ClassCastException in either branch.
                return adapter.translateActivityPairPredicates(filters).test((Pair) object);
            default:
                return adapter.translateActivityIntentPredicates(filters).test((Pair) object);
        }
    }
}
