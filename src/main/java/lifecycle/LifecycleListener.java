package lifecycle;

public interface LifecycleListener extends com.bumptech.glide.manager.LifecycleListener {
}
