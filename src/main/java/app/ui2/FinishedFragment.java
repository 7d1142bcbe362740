package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalvelin.balasplayer.R;

import java.util.List;

import app.data.TimedRecord;
import app.files.VideoHighlightAdapter;
import app.video.VideoSharedViewModel;
import ui.binding.ProgressTextListBinding;

// The clips page of PlayerActivity's pager (DownloadPagerAdapter), beside ItemListFragment's notes: the clips of one video
// (VideoHighlightAdapter); ViewStateObserver kind 1 updates its list.
public final class FinishedFragment extends Fragment {
    public static final Defaults DEFAULTS = new Defaults();

    public ProgressTextListBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.notes_list, container, false);
        this.binding = new ProgressTextListBinding(root, root.findViewById(R.id.notes_empty_text), root.findViewById(R.id.notes_spin_kit), root.findViewById(R.id.notes_recycler));
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VideoSharedViewModel viewModel = new ViewModelProvider(requireActivity()).get(VideoSharedViewModel.class);
        LiveData<List<TimedRecord>> clips = viewModel.getHighlights(requireArguments().getLong(FinishedFragmentArgs.KEY_ITEM_ID));
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.binding.recyclerView.setAdapter(new VideoHighlightAdapter(clips.getValue(), getContext(), viewModel));
        clips.observe(getViewLifecycleOwner(), new ViewStateObserver(this, 1));
    }

    public static final class Defaults {
    }
}
