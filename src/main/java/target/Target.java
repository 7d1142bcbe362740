package target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;

/**
 * A target that receives the loaded resource and the callbacks of a load.
 *
 * @param <R> The type of the resource that will be received.
 * @see BaseTarget
 * @see ViewTarget
 * @see ImageViewTarget
 */
public interface Target<R> extends LifecycleListener {
    /**
     * Called when a load starts.
     *
     * @param placeholder The placeholder drawable to show, or null
     */
    void onLoadStarted(@Nullable Drawable placeholder);

    /**
     * Called when a load fails.
     *
     * @param errorDrawable The error drawable to show, or null.
     */
    void onLoadFailed(@Nullable Drawable errorDrawable);

    /**
     * Called when a load succeeds.
     *
     * @param resource The loaded resource.
     */
    void onResourceReady(@NonNull Object resource);

    /**
     * Called when the loaded resource is no longer shown.
     *
     * @param errorDrawable The drawable to show instead, or null.
     */
    void onLoadCleared(@Nullable Drawable errorDrawable);

    /**
     * Calls the given {@code cb} with the size of this {@link Target}.
     *
     * @param cb The callback to use when the {@link Target}'s size is ready.
     * @see #removeCallback(SizeReadyCallback)
     */
    void getSize(@NonNull SizeReadyCallback cb);

    /**
     * Use to remove a cb that was added in {@link #getSize(SizeReadyCallback)}.
     *
     * @see #getSize(SizeReadyCallback)
     */
    void removeCallback(@NonNull SizeReadyCallback cb);

    /**
     * Sets the Request corresponding to this Target.
     *
     * @param request the current Request for the Target, or null.
     */
    void setRequest(@Nullable Request request);

    /**
     * Returns the {@link Request} stored in this Target or null if no Request is stored.
     */
    @Nullable
    Request getRequest();
}
