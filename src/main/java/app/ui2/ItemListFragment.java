/*
 * Shows the notes of one item in a vertical list, with a loading spinner and an empty-state text.
 * onCreate reads the item id from the arguments, and onCreateView inflates the layout and builds
 * the binding by finding three child views. onViewCreated then fills the list from the view model
 * and registers a ChangeObserver of kind 0, which updates the spinner, text and adapter on each
 * change. The view model is resolved lazily through the activity's store and factory, so fragments
 * of the same activity share one instance.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.files.VideoNoteAdapter;
import kotlin.Lazy;
import ui.binding.ProgressTextListScreenBinding;
import common.NullChecks;
import kotlin.jvm.internal.Reflection;
import app.data.NoteRecord;
import resources.ErrorTexts;
import strings.StringPool;
import text.TextDecoder;
import app.video.VideoSharedViewModel;

public final class ItemListFragment extends Fragment {
    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * Set in onCreateView; onViewCreated and the observer treat a null value as an error.
     */
    public ProgressTextListScreenBinding binding;
    /**
     * Stays null when the fragment has no arguments, and onViewCreated then sets nothing up.
     */
    @Nullable
    public Long itemId;
    @NotNull
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(VideoSharedViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));

    private final VideoSharedViewModel getViewModel() {
        return (VideoSharedViewModel)viewModel.getValue();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // getLong returns 0 when the key is missing from a bundle that is present, so the id
        // becomes 0 rather than null.
        itemId = arguments.getLong(FragmentArgs.ARG_ITEM_ID);
    }

    @Override
    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NullChecks.checkParameter(inflater, StringPool.get(""));
        View view = inflater.inflate(2131558518, container, false);

        // Tracks the id of the child view being bound, for the error message
        int index = 2131362552;
        TextView textView = ViewBindings.findChildViewById(view, 2131362552);
        if (textView != null) {
            index = 2131363043;
            SpinKitView loadingIndicator = ViewBindings.findChildViewById(view, 2131363043);
            if (loadingIndicator != null) {
                index = 2131363047;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, 2131363047);
                if (recyclerView != null) {
                    FrameLayout root = (FrameLayout)view;
                    ProgressTextListScreenBinding binding = new ProgressTextListScreenBinding(root, textView, loadingIndicator, recyclerView);
                    TextDecoder.decode("");
                    this.binding = binding;
                    NullChecks.checkValue(root, TextDecoder.decode(""));
                    return root;
                }
            }
        }
        // index holds the id of the first child that was not found, so the message names exactly
        // which view is missing from the layout.
        String missingId = view.getResources().getResourceName(index);
        throw new NullPointerException(ErrorTexts.get("").concat(missingId));
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        NullChecks.checkParameter(view, StringPool.get(""));
        super.onViewCreated(view, savedInstanceState);
        Number rawItemId = itemId;
        long itemId;
        if (rawItemId == null) {
            return;
        }
        itemId = rawItemId.longValue();

        // Reads the notes present right now to seed the adapter. LiveData.getValue gives null if
        // no value has been set yet, and later changes arrive through the observer.
        List<NoteRecord> recordsList = getViewModel().getNotes(itemId).getValue();
        ProgressTextListScreenBinding binding = this.binding;
        if (binding != null) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            binding = this.binding;
            if (binding != null) {
                binding.recyclerView.setAdapter(new VideoNoteAdapter(getContext(), recordsList, getViewModel()));
                // Observing with the view lifecycle owner stops updates once the view is
                // destroyed, so the observer does not reach a stale binding.
                getViewModel().getNotes(itemId).observe(getViewLifecycleOwner(), new ChangeObserver(this, 0));
                return;
            }
            NullChecks.throwUninitialized(StringPool.get(""));
            throw null;
        }
        NullChecks.throwUninitialized(TextDecoder.decode(""));
        throw null;
    }

    public static final class Companion {
    }
}
