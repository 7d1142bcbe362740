package app.ui2;

import androidx.fragment.app.Fragment;

import ui.binding.ProgressTextListBinding;

// The finished-downloads page of DownloadPagerAdapter (ViewStateObserver kind 1 updates its list).
public final class FinishedFragment extends Fragment {
    public static final Defaults DEFAULTS = new Defaults();

    public ProgressTextListBinding binding;

    public static final class Defaults {
    }
}
