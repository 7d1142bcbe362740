/*
 * Gives Glide targets a fixed size request and a stored Request, with empty load and lifecycle
 * callbacks that subclasses cannot override because they are final; delivering and clearing the
 * resource are left to subclasses.
 */
package target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import util.Util;

/**
 * A {@link Target} that asks for the original size and ignores lifecycle and load callbacks.
 *
 * @param <T> The type of resource loaded.
 */
public abstract class BaseTarget<T> implements Target<T> {
    public final int width;
    public final int height;
    @Nullable
    public Request request;


    public BaseTarget() {
        // Integer.MIN_VALUE is the value checked and stored for both sides; if Util rejects it,
        // construction fails and the message repeats the same number.
        if (!Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw new IllegalArgumentException(
                    "Width and height must both be > 0"
                            + " or Target#SIZE_ORIGINAL, but given"
                            + " width: -2147483648"
                            + " and height: -2147483648");
        }
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }

    @Override
    public final void getSize(@NonNull SizeReadyCallback cb) {
        // Answers at once with the stored size, so no callback is held and removeCallback has
        // nothing to undo.
        cb.onSizeReady(width, height);
    }

    @Override
    public final void removeCallback(@NonNull SizeReadyCallback cb) {
        // Do nothing.
    }

    @Nullable
    @Override
    public final Request getRequest() {
        return request;
    }

    @Override
    public final void setRequest(@Nullable Request request) {
        // Null clears the stored request.
        this.request = request;
    }

    @Override
    public final void onLoadStarted(@Nullable Drawable placeholder) {
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable errorDrawable) {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }
}
