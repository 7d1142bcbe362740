/*
 * Recycles resources without letting one recycle run inside another. A call made while a recycle
 * is in progress is queued on the main thread's handler, which recycles the resource later.
 */
package app.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class ResourceRecycler {

    /**
     * Set only for the duration of resource.recycle(); the lock is reentrant, so a nested call on
     * the same thread sees it as true.
     */
    public boolean isRecycling;

    public final Handler mainHandler =
            new Handler(Looper.getMainLooper(), new MainThreadCallback());

    public final synchronized void recycle(Resource<?> resource, boolean isLoadingFromAlternateCacheKey) {
        // A recycle triggered while already recycling, or when asked to defer, is posted to the main thread.
        if (isRecycling || isLoadingFromAlternateCacheKey) {
            mainHandler.obtainMessage(MSG_RELEASE_RESOURCE, resource).sendToTarget();
        } else {
            isRecycling = true;
            resource.recycle();
            isRecycling = false;
        }
    }

    private static final int MSG_RELEASE_RESOURCE = 1;

    public static final class MainThreadCallback implements Handler.Callback {
        @Override
        public final boolean handleMessage(Message message) {
            if (message.what == MSG_RELEASE_RESOURCE) {
                Resource<?> resource = (Resource<?>) message.obj;
                resource.recycle();
                return true;
            }
            // Returning false lets the Handler process messages it does not recognise itself.
            return false;
        }
    }
}
