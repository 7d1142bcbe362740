/*
 * Reports the lifecycle of one change animation to its DefaultItemAnimator. When the animation
 * starts, it dispatches change-starting for the holder. When it ends, it detaches itself, puts the
 * view back to full alpha and zero translation, dispatches change-finished, drops the holder from
 * pendingChanges and then calls dispatchFinishedWhenDone.
 */
package animation;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public final class ChangeAnimatorListener extends DefaultItemAnimator.AnimatorListenerAdapter {
    public final DefaultItemAnimator adapter;

    public final DefaultItemAnimator.ChangeInfo changeInfo;

    public final ViewPropertyAnimatorCompat animator;

    public ChangeAnimatorListener(DefaultItemAnimator adapter, DefaultItemAnimator.ChangeInfo changeInfo, ViewPropertyAnimatorCompat animator) {
        super();
        this.adapter = adapter;
        this.changeInfo = changeInfo;
        this.animator = animator;
    }

    @Override
    public final void onAnimationEnd(View view) {
        // Detaching first keeps later animations run through this same animator from calling back
        // into this listener.
        animator.setListener(null);
        ViewCompat.setAlpha(view, 1.0f);
        ViewCompat.setTranslationX(view, 0.0f);
        ViewCompat.setTranslationY(view, 0.0f);
        adapter.dispatchChangeFinished(changeInfo.holder, true);
        adapter.pendingChanges.remove(changeInfo.holder);
        adapter.dispatchFinishedWhenDone(adapter);
    }

    @Override
    public final void onAnimationStart(View view) {
        adapter.dispatchChangeStarting(changeInfo.holder, true);
    }
}
