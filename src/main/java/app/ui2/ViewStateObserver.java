/*
 * Applies a changed observed value to one of five screens, chosen by a kind number at
 * construction. The five updates are a loading indicator on the home list, the empty text and list
 * of finished items, a one-time app restart, the empty view of a results list, and a player seek
 * to a note position. The target is stored untyped and cast on each change to the class the kind
 * selects, so the kind must match the object passed in. List branches only toggle views and tell
 * the existing adapter to redraw, without handing it the new list.
 */
package app.ui2;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import actions.IntentActionHelper;
import app.check.ConnectionCheckState;
import app.check.ResultCallbacks;
import app.identity.SignatureBuilder;
import app.protect.AppContextHolder;
import app.protect.Checks;
import app.protect.TextUtilsKt;
import app.ui3.TouchEffects;
import app.data.NoteRecord;
import com.jalvelin.balasplayer.app.PlayerApplication;
import com.jalvelin.balasplayer.launch.PlayerActivity;
import com.jalvelin.balasplayer.otp.HomeListFragment;
import com.jalvelin.balasplayer.launch.otp.ResultsFragment;
import com.jalvelin.balasplayer.launch.otp.RestartFragment;
import pdf.TOCExtractor;
import ui.binding.LoadingRecyclerBinding;
import ui.binding.ProgressTextListBinding;
import ui.binding.ResultsListBinding;

import java.util.List;

public final class ViewStateObserver implements Observer {
    // Selects which screen this observer updates.
    public final int kind;
    /**
     * Cast per change to the screen type for kind, and must not be null for any branch.
     */
    public final Object target;

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                HomeListFragment fragment = (HomeListFragment) this.target;
                ResultCallbacks.State state = (ResultCallbacks.State) o;
                Checks.checkNotNullParameter(fragment, SignatureBuilder.xorDecode(""));
                // A null state maps to -1, and any other state is looked up by ordinal in the
                // fragment's table. The indicator shows only when the result is 1, and every other
                // result, including -1 and 2, hides it.
                int stateIndex = state == null ? -1 : HomeListFragment.SwitchMaps.LOAD_STATE_INDEX[state.ordinal()];
                if (stateIndex == 1) {
                    LoadingRecyclerBinding binding = fragment.binding;
                    if (binding == null) {
                        Checks.throwUninitializedPropertyAccess(TextUtilsKt.unscramble(""));
                        throw null;
                    }
                    binding.loadingIndicator.setVisibility(View.VISIBLE);
                    return;
                } else if (stateIndex != 2) {
                    LoadingRecyclerBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Checks.throwUninitializedPropertyAccess(TextUtilsKt.unscramble(""));
                        throw null;
                    }
                    binding2.loadingIndicator.setVisibility(View.GONE);
                    return;
                } else {
                    LoadingRecyclerBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Checks.throwUninitializedPropertyAccess(SignatureBuilder.xorDecode(""));
                        throw null;
                    }
                    binding3.loadingIndicator.setVisibility(View.GONE);
                    return;
                }
            case 1:
                FinishedFragment fragment2 = (FinishedFragment) this.target;
                List clips = (List) o;
                Checks.checkNotNullParameter(fragment2, ConnectionCheckState.decodeString(""));
                ProgressTextListBinding binding4 = fragment2.binding;
                if (binding4 == null) {
                    Checks.throwUninitializedPropertyAccess(IntentActionHelper.decode(""));
                    throw null;
                }
                // The loading indicator is hidden whatever the list size.
                binding4.loadingIndicator.setVisibility(View.GONE);
                // The text shows only for an empty list, so 0 clips show it and 3 clips hide it.
                if (clips.size() > 0) {
                    ProgressTextListBinding binding5 = fragment2.binding;
                    if (binding5 == null) {
                        Checks.throwUninitializedPropertyAccess(ConnectionCheckState.decodeString(""));
                        throw null;
                    }
                    binding5.textView.setVisibility(View.GONE);
                } else {
                    ProgressTextListBinding binding5 = fragment2.binding;
                    if (binding5 == null) {
                        Checks.throwUninitializedPropertyAccess(IntentActionHelper.decode(""));
                        throw null;
                    }
                    binding5.textView.setVisibility(View.VISIBLE);
                }
                ProgressTextListBinding binding5 = fragment2.binding;
                if (binding5 == null) {
                    Checks.throwUninitializedPropertyAccess(ConnectionCheckState.decodeString(""));
                    throw null;
                }
                RecyclerView.Adapter adapter = binding5.recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            case 2:
                RestartFragment fragment3 = (RestartFragment) this.target;
                // The string is not read, because only the change event matters.
                String value = (String) o;
                Checks.checkNotNullParameter(fragment3, TOCExtractor.decodeString(""));
                // Clearing restartPending before restarting means a later emission finds it false
                // and does nothing, so one pending request gives one restart.
                if (fragment3.restartPending) {
                    fragment3.restartPending = false;
                    PlayerApplication.restartApp(fragment3.requireActivity());
                    return;
                }
                return;
            case 3:
                ResultsFragment fragment4 = (ResultsFragment) this.target;
                List results = (List) o;
                Checks.checkNotNullParameter(fragment4, AppContextHolder.decode(""));
                // Rejects a null results list before the empty check uses it.
                Checks.checkNotNullCollection(results, TouchEffects.decodeString(""));
                ResultsListBinding binding6 = fragment4.binding;
                if (binding6 == null) {
                    Checks.throwUninitializedPropertyAccess(AppContextHolder.decode(""));
                    throw null;
                }
                // The empty view is visible only when results has no elements.
                binding6.emptyView.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
                ResultsListBinding binding7 = fragment4.binding;
                if (binding7 == null) {
                    Checks.throwUninitializedPropertyAccess(TouchEffects.decodeString(""));
                    throw null;
                }
                RecyclerView.Adapter adapter2 = binding7.recyclerView.getAdapter();
                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                }
                return;
            default:
                PlayerActivity activity = (PlayerActivity) this.target;
                // A null note throws NullPointerException when its position is read.
                NoteRecord note = (NoteRecord) o;
                // Moves the activity's player to the note's positionMs.
                activity.player.seekTo(note.positionMs);
                return;
        }
    }

    /**
     * Parameters arrive as target then kind, the reverse of the field order.
     */
    public ViewStateObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
