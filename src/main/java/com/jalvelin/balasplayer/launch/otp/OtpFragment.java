package com.jalvelin.balasplayer.launch.otp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalvelin.balasplayer.R;

import com.jalvelin.balasplayer.otp.ActivityViewModelStoreLazy;

import java.util.ArrayList;

import adapters.OtpListAdapter;
import app.ui2.ChangeObserver;
import app.ui2.NavigateItemListener;
import binding.ListScreenBinding;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import app.video.FlagViewModel;
import viewmodel.Reloader;

// The list of one-time codes waiting (its Reloader, CodesReloader, asks the server), reloaded when the activity's flag is raised
// (app.ui2.ChangeObserver kind 2); an entry opens the code check (NavigateItemListener, action_open_item of the login tab's graph).
public final class OtpFragment extends Fragment {
    public static final int code = 0;

    public ListScreenBinding listBinding;
    public Reloader callback;
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FlagViewModel.class), new ActivityViewModelStoreLazy(this), null);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.listBinding = ListScreenBinding.bind(inflater.inflate(R.layout.list_screen, container, false));
        return this.listBinding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.listBinding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.listBinding.recyclerView.setAdapter(new OtpListAdapter(new ArrayList<>(), new NavigateItemListener(view)));
        ((FlagViewModel) this.viewModel.getValue()).flagState.observe(getViewLifecycleOwner(), new ChangeObserver(this, 2));
        this.callback = new CodesReloader(this);
        this.callback.reload();
    }
}
