/*
 * Reacts to a new list from an observed value by refreshing one of two list screens, picked by a
 * kind number given at construction. Kind 0 treats the fragment as HomeListFragment and only
 * redraws its recycler view. Any other kind treats it as ItemsFragment: it hides the progress
 * view, shows the title only for an empty list, and then redraws. The adapter is only told to
 * redraw, so it shows whatever data it already refers to.
 */
package app.ui2;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.identity.SignatureBuilder;
import app.protect.Checks;
import app.protect.TextUtilsKt;
import app.ui3.MessageKeys;
import com.jalvelin.balasplayer.otp.HomeListFragment;
import ui.binding.LoadingListBinding;
import ui.binding.LoadingRecyclerBinding;

import java.util.List;

public final class FragmentObserver implements Observer {
    // Selects which fragment this observer refreshes.
    public final int kind;
    /**
     * Cast on every change to the fragment type that kind selects. A mismatch throws
     * ClassCastException.
     */
    public final Fragment fragment;

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                HomeListFragment fragment = (HomeListFragment) this.fragment;
                // The list is cast but not read in this branch.
                List it = (List) o;
                Checks.checkNotNullParameter(fragment, SignatureBuilder.xorDecode(""));
                LoadingRecyclerBinding binding = fragment.binding;
                if (binding == null) {
                    Checks.throwUninitializedPropertyAccess(TextUtilsKt.unscramble(""));
                    throw null;
                }
                RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
                // With no adapter attached yet, nothing is redrawn.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            default:
                ItemsFragment fragment2 = (ItemsFragment) this.fragment;
                // A null list throws NullPointerException at the size call below.
                List items = (List) o;
                Checks.checkNotNullParameter(fragment2, SignatureBuilder.xorDecode(""));
                LoadingListBinding binding2 = fragment2.binding;
                if (binding2 == null) {
                    Checks.throwUninitializedPropertyAccess(MessageKeys.decode(""));
                    throw null;
                }
                // The progress view is hidden whatever the list holds.
                binding2.progress.setVisibility(View.GONE);
                // A list of 3 items hides the title, while an empty one shows it.
                if (items.size() > 0) {
                    LoadingListBinding binding3 = fragment2.binding;
                    if (binding3 == null) {
                        Checks.throwUninitializedPropertyAccess(SignatureBuilder.xorDecode(""));
                        throw null;
                    }
                    binding3.title.setVisibility(View.GONE);
                } else {
                    LoadingListBinding binding3 = fragment2.binding;
                    if (binding3 == null) {
                        Checks.throwUninitializedPropertyAccess(MessageKeys.decode(""));
                        throw null;
                    }
                    binding3.title.setVisibility(View.VISIBLE);
                }
                LoadingListBinding binding3 = fragment2.binding;
                if (binding3 == null) {
                    Checks.throwUninitializedPropertyAccess(SignatureBuilder.xorDecode(""));
                    throw null;
                }
                RecyclerView.Adapter adapter2 = binding3.recyclerView.getAdapter();
                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                }
        }
    }

    public FragmentObserver(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
