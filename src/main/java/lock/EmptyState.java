/*
 * Holds one non-null value and renders it in its string form, with the value followed by a closing
 * bracket after the "Empty[" builder start.
 */
package lock;

import org.jetbrains.annotations.NotNull;

public final class EmptyState {
    @NotNull
    public final Object value;

    public EmptyState(@NotNull Object value) {
        this.value = value;
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder sb = android.support.v4.media.StringBuilders.startWith("Empty[");
        sb.append(this.value);
        sb.append(']');
        return sb.toString();
    }
}
