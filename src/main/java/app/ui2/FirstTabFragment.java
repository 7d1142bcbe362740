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

import app.data.NoteRecord;
import app.files.AudioNoteAdapter;
import app.video.AudioSharedViewModel;
import com.jalvelin.balasplayer.R;

import java.util.List;

// Notes tab of PlaybackActivity: the notes of one file, newest first.
public final class FirstTabFragment extends Fragment {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_list, container, false);
        final RecyclerView list = view.findViewById(R.id.tab_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        final AudioSharedViewModel viewModel = new ViewModelProvider(requireActivity()).get(AudioSharedViewModel.class);
        viewModel.observeNotes(requireArguments().getLong(FirstTabArgs.KEY_ID)).observe(getViewLifecycleOwner(), new Observer<List<NoteRecord>>() {
            @Override
            public final void onChanged(List<NoteRecord> notes) {
                list.setAdapter(new AudioNoteAdapter(requireContext(), notes, viewModel));
            }
        });
        return view;
    }
}
