package target;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A target that shows its resource in a view (Glide's ViewTarget).
 */
public abstract class ViewTarget<T extends View, Z> implements Target<Z> {
    public final T view;
    public final SizeDeterminer sizeDeterminer;

    public ViewTarget(T view) {
        this.view = view;
        this.sizeDeterminer = new SizeDeterminer();
    }

    public static final class SizeDeterminer {
        public final List<SizeReadyCallback> cbs = new ArrayList<>();

        public void clearCallbacks() {
            this.cbs.clear();
        }
    }
}
