package animation;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;

/**
 * The item animator whose running removals, moves and changes the animator listeners finish.
 */
public abstract class DefaultItemAnimator extends SimpleItemAnimator {
    public final ArrayList<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> pendingMoves = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> pendingChanges = new ArrayList<>();

    // Reports the end of all animations once none is running
    public static void dispatchFinishedWhenDone(DefaultItemAnimator animator) {
        if (!animator.isRunning()) {
            animator.dispatchAnimationsFinished();
        }
    }

    public static class ChangeInfo {
        public RecyclerView.ViewHolder holder;
    }

    public static class AnimatorListenerAdapter implements ViewPropertyAnimatorListener {
        @Override
        public void onAnimationStart(View view) {
        }

        @Override
        public void onAnimationEnd(View view) {
        }

        @Override
        public void onAnimationCancel(View view) {
        }
    }
}
