/*
 * Reports one move animation of a ViewHolder to its DefaultItemAnimator. On start it dispatches
 * move-starting. On end it detaches the listener, dispatches move-finished, removes the holder
 * from pendingMoves and calls dispatchFinishedWhenDone.
 */
package animation;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class MoveAnimatorListener extends DefaultItemAnimator.AnimatorListenerAdapter {
    public final DefaultItemAnimator adapter;

    public final RecyclerView.ViewHolder viewHolder;

    /**
     * Offsets the move started from; here they only decide which axes a cancel resets.
     */
    public final int deltaX, deltaY;

    public final ViewPropertyAnimatorCompat animator;

    @Override
    public final void onAnimationCancel(View view) {
        // On cancel, only an axis that actually moved has its translation cleared, so with deltaX
        // 0 and deltaY 40 just the Y translation goes back to 0.
        if (deltaX != 0) {
            ViewCompat.setTranslationX(view, 0.0F);
        }
        if (deltaY != 0) {
            ViewCompat.setTranslationY(view, 0.0F);
        }
    }

    public MoveAnimatorListener(DefaultItemAnimator adapter, RecyclerView.ViewHolder viewHolder, int deltaX, int deltaY, ViewPropertyAnimatorCompat animator) {
        super();
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.animator = animator;
    }

    @Override
    public final void onAnimationEnd(View view) {
        animator.setListener(null);
        adapter.dispatchMoveFinished(viewHolder);
        adapter.pendingMoves.remove(viewHolder);
        adapter.dispatchFinishedWhenDone(adapter);
    }

    @Override
    public final void onAnimationStart(View view) {
        adapter.dispatchMoveStarting(viewHolder);
    }
}
