package com.jalvelin.balasplayer.launch.otp;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.jalvelin.balasplayer.otp.ActivityViewModelStoreLazy;

import binding.ListScreenBinding;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import app.video.FlagViewModel;
import viewmodel.Reloader;

// The list screen that reloads when the activity's flag is raised (app.ui2.ChangeObserver kind 2).
public final class OtpFragment extends Fragment {
    public static final int code = 0;

    public ListScreenBinding listBinding;
    public Reloader callback;
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FlagViewModel.class), new ActivityViewModelStoreLazy(this), null);
}
