package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.jalvelin.balasplayer.R;

import ui.binding.LoadingListBinding;

// A list screen with a spinner and an empty text; FragmentObserver (kind 1) updates it when its list changes.
public final class ItemsFragment extends Fragment {
    public static final Defaults DEFAULTS = new Defaults();
    public LoadingListBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.loading_list, container, false);
        this.binding = new LoadingListBinding((ConstraintLayout) root, root.findViewById(R.id.progress),
                root.findViewById(R.id.recycler_view), root.findViewById(R.id.title));
        return root;
    }

    public static final class Defaults {
    }
}
