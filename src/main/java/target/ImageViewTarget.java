package target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A base {@link Target} that shows resources in an {@link ImageView} and starts and stops
 * {@link Animatable} resources with the lifecycle.
 *
 * @param <Z> The type of resource shown by this target.
 * @see ViewTarget
 */
public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> {
	@Nullable
	public Animatable animatable;

	public ImageViewTarget(ImageView view) {
		super(view);
	}

	@Override
	public final void onResourceReady(@NonNull Object resource) {
		// Unchecked cast: a resource of the wrong type is not caught here.
		setResource((Z) resource);
	}

	/**
	 * Sets the given {@link Drawable} on the view using {@link ImageView#setImageDrawable}.
	 *
	 * @param drawable The drawable to show, or {@code null}.
	 */
	public final void setDrawable(@Nullable Drawable drawable) {
		view.setImageDrawable(drawable);
	}

	@Override
	public final void onLoadStarted(@Nullable Drawable placeholder) {
		setResource(null);
		setDrawable(placeholder);
	}

	@Override
	public final void onLoadFailed(@Nullable Drawable errorDrawable) {
		setResource(null);
		setDrawable(errorDrawable);
	}

	@Override
	public final void onLoadCleared(@Nullable Drawable placeholderDrawable) {
		// Stop the animation before setResource(null), which drops the only reference to it.
		sizeDeterminer.clearCallbacks();
		if (animatable != null) {
			animatable.stop();
		}
		setResource(null);
		setDrawable(placeholderDrawable);
	}

	/** Sets the given resource on the view and starts it if it is {@link Animatable}. */
	public final void setResource(@Nullable Z resource) {
		// Apply the resource first so the animation starts on the view that shows it.
		applyResource(resource);
		// Null and non-animatable resources clear the field, so onStart and onStop then do
		// nothing.
		if (resource instanceof Animatable) {
			animatable = (Animatable) resource;
			animatable.start();
		} else {
			animatable = null;
		}
	}

	/** Applies the given resource, or null, to the {@link ImageView}. */
	public abstract void applyResource(@Nullable Z loadedResource);

	@Override
	public final void onStart() {
		// Restarts only the last animatable resource set on this target.
		if (animatable != null) {
			animatable.start();
		}
	}

	@Override
	public final void onStop() {
		if (animatable != null) {
			animatable.stop();
		}
	}
}
