/*
 * Reports one removal animation of a ViewHolder to its DefaultItemAnimator. On start it dispatches
 * remove-starting. On end it detaches the listener, restores alpha, dispatches remove-finished,
 * removes the holder from pendingRemovals and calls dispatchFinishedWhenDone.
 */
package animation;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class RemoveAnimatorListener extends DefaultItemAnimator.AnimatorListenerAdapter {
    public final DefaultItemAnimator adapter;

    public final RecyclerView.ViewHolder viewHolder;

    public final ViewPropertyAnimatorCompat animator;

    public RemoveAnimatorListener(DefaultItemAnimator adapter, RecyclerView.ViewHolder viewHolder, ViewPropertyAnimatorCompat animator) {
        super();
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.animator = animator;
    }

    @Override
    public final void onAnimationEnd(View view) {
        animator.setListener(null);
        // Restores full opacity so the view is not left transparent when it is shown again.
        ViewCompat.setAlpha(view, 1.0f);
        adapter.dispatchRemoveFinished(viewHolder);
        adapter.pendingRemovals.remove(viewHolder);
        adapter.dispatchFinishedWhenDone(adapter);
    }


    @Override
    public final void onAnimationStart(View view) {
        adapter.dispatchRemoveStarting(viewHolder);
    }
}
