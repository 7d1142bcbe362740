/*
 * Gives a CardView press feedback. Its background turns to the primary colour on touch down and
 * back to the secondary colour on release or cancel, and a release also fires the view's click.
 */
package app.ui3;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.jalvelin.balasplayer.R;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public final class CardTouchListener implements View.OnTouchListener {
    public final CardView card;
    public final Context context;
    public final TouchEffects effects;

    @Override
    public final boolean onTouch(@Nullable View elementView, @Nullable MotionEvent event) {
        // A null event gives a null action, and the touch is left unhandled.
        Integer action;
        if (event == null)
            action = null;
        else
            action = event.getAction();
        if (action == null)
            return false;
        // The up event is consumed by returning true, so the card's own click handling never sees
        // it; that is why performClick is called by hand here.
        if (action == MotionEvent.ACTION_UP) {
            Objects.requireNonNull(effects);
            card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorSecondary));
            if (elementView != null)
                elementView.performClick();
            return true;
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            Objects.requireNonNull(effects);
            card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorSecondary));
            return false;
        }
        // Down returns false, so later events reach this listener only if the card's own
        // onTouchEvent accepts the down, as a clickable view does. Other actions such as move
        // change nothing.
        if (action == MotionEvent.ACTION_DOWN) {
            Objects.requireNonNull(effects);
            card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        return false;
    }

    public CardTouchListener(CardView card, Context context, TouchEffects effects) {
        this.card = card;
        this.context = context;
        this.effects = effects;
    }
}
