package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.TimedRecord;
import app.files.AudioHighlightAdapter;
import app.video.AudioSharedViewModel;
import com.jalvelin.balasplayer.R;

import java.util.List;

// Clips tab of PlaybackActivity: the clips of one file, newest first.
public final class SecondTabFragment extends Fragment {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_list, container, false);
        final RecyclerView list = view.findViewById(R.id.tab_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        final AudioSharedViewModel viewModel = new ViewModelProvider(requireActivity()).get(AudioSharedViewModel.class);
        viewModel.observeHighlights(requireArguments().getLong(SecondTabArgs.KEY_ID)).observe(getViewLifecycleOwner(), new Observer<List<TimedRecord>>() {
            @Override
            public final void onChanged(List<TimedRecord> clips) {
                list.setAdapter(new AudioHighlightAdapter(clips, requireContext(), viewModel));
            }
        });
        return view;
    }
}
