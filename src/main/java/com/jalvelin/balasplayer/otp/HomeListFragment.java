/*
 * Shows a list in a RecyclerView with a loading spinner, backed by a CatalogueViewModel that
 * onCreate obtains. onCreateView inflates loading_recycler and builds the binding, or throws a
 * NullPointerException naming the first view id it could not find. onStart runs after the view
 * exists and does three things: it attaches a vertical layout manager, puts a SimpleListAdapter
 * over the view model's companies list, and registers ViewStateObserver on state and
 * FragmentObserver on companies against the view lifecycle. The binding and viewModel fields are
 * shared between these callbacks, and every read checks them for null and fails through
 * Checks.throwUninitialized.
 */
package com.jalvelin.balasplayer.otp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ui.binding.LoadingRecyclerBinding;

import com.jalvelin.balasplayer.R;
import com.github.ybq.android.spinkit.SpinKitView;

import database.XorDecoder;

import app.files.SimpleListAdapter;

import app.identity.SignatureBuilder;

import app.protect.Checks;
import app.protect.TextUtilsKt;

import app.security.DeviceSecurityChecker;

import app.ui2.FragmentObserver;
import app.ui2.ViewStateObserver;

import app.video.CatalogueViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HomeListFragment extends Fragment {
    /**
     * Passed as the second constructor argument to both ViewStateObserver and FragmentObserver in
     * onStart.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Null until onCreateView assigns it, so onStart must run after the view has been created.
     */
    public LoadingRecyclerBinding binding;

    /**
     * Obtained through ViewModelProvider(this), so it lives in this fragment's ViewModelStore and
     * the same instance comes back when the fragment is recreated.
     */
    public CatalogueViewModel viewModel;

    // The "when" mapping of the load state read by ViewStateObserver (kind 0): INSTANCE (every request answered) = 2, FAILED = 3.
    public static final class SwitchMaps {
        public static final int[] LOAD_STATE_INDEX = {2, 3};
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.viewModel = new ViewModelProvider(this).get(CatalogueViewModel.class);
    }

    @Override
    @NotNull
    public final View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Rejects a null inflater before any layout work is done.
        Checks.checkParameterNotNull(layoutInflater, TextUtilsKt.unscramble(""));
        // attachToRoot is false because the fragment manager adds the returned view itself; the
        // container only supplies layout params.
        View inflate = layoutInflater.inflate(R.layout.loading_recycler, viewGroup, false);
        // Id of the first child view that could not be found
        int missingId = R.id.loading_spin_kit;
        // findChildViewById searches the whole inflated tree and returns null when the layout has
        // no view with this id.
        SpinKitView findViewById = (SpinKitView) ViewBindings.findChildViewById(inflate, R.id.loading_spin_kit);
        if (findViewById != null) {
            int i2 = R.id.recycler_view;
            RecyclerView findViewById2 = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_view);
            if (findViewById2 != null) {
                FrameLayout root = (FrameLayout) inflate;
                LoadingRecyclerBinding loadingRecyclerBinding = new LoadingRecyclerBinding(root, findViewById, findViewById2);
                SignatureBuilder.xorDecode("");
                this.binding = loadingRecyclerBinding;
                Checks.checkValueNotNull(root, SignatureBuilder.xorDecode(""));
                return root;
            }
            // Reached only when the spinner was found but the recycler was not, so the error names
            // recycler_view rather than loading_spin_kit.
            missingId = i2;
        }
        // getResourceName returns the fully qualified "package:type/entry" name, which is appended
        // to the message prefix.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException(DeviceSecurityChecker.xorDecodeE("").concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        LoadingRecyclerBinding loadingRecyclerBinding = this.binding;
        if (loadingRecyclerBinding == null) {
            Checks.throwUninitialized(TextUtilsKt.unscramble(""));
            throw null;
        }
        RecyclerView recyclerView = loadingRecyclerBinding.recyclerView;
        Context requireContext = requireContext();
        // Orientation 1 is LinearLayoutManager.VERTICAL, and reverseLayout is false.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext, 1, false));
        Context requireContext2 = requireContext();
        CatalogueViewModel sessionsViewModel = this.viewModel;
        if (sessionsViewModel != null) {
            // companies is seeded from items only while it is still null, so a list set earlier is
            // kept across restarts.
            if (sessionsViewModel.companies.getValue() == null) {
                sessionsViewModel.companies.setValue(sessionsViewModel.items);
            }
            List value = sessionsViewModel.companies.getValue();
            SimpleListAdapter simpleListAdapter = new SimpleListAdapter(requireContext2, value);
            LoadingRecyclerBinding loadingRecyclerBinding2 = this.binding;
            if (loadingRecyclerBinding2 != null) {
                loadingRecyclerBinding2.recyclerView.setAdapter(simpleListAdapter);
                CatalogueViewModel sessionsViewModel2 = this.viewModel;
                if (sessionsViewModel2 != null) {
                    // onStart runs every time the fragment becomes visible, so old observers are
                    // removed first. Without this step each restart would add another observer for
                    // the same owner, and the callback would fire once per registration.
                    sessionsViewModel2.state.removeObservers(getViewLifecycleOwner());
                    sessionsViewModel2.state.observe(getViewLifecycleOwner(), new ViewStateObserver(this, DEFAULT_INDEX));
                } else {
                    Checks.throwUninitialized(TextUtilsKt.unscramble(""));
                    throw null;
                }
            } else {
                Checks.throwUninitialized(TextUtilsKt.unscramble(""));
                throw null;
            }
        } else {
            Checks.throwUninitialized(SignatureBuilder.xorDecode(""));
            throw null;
        }
        CatalogueViewModel sessionsViewModel3 = this.viewModel;
        if (sessionsViewModel3 != null) {
            if (sessionsViewModel3.companies.getValue() == null) {
                sessionsViewModel3.companies.setValue(sessionsViewModel3.items);
            }
            // The same remove-then-observe order keeps companies to one FragmentObserver per view
            // lifecycle.
            sessionsViewModel3.companies.removeObservers(getViewLifecycleOwner());
            sessionsViewModel3.companies.observe(getViewLifecycleOwner(), new FragmentObserver(this, DEFAULT_INDEX));
        } else {
            Checks.throwUninitialized(SignatureBuilder.xorDecode(""));
            throw null;
        }
    }
}
