/*
 * Hands the hosting activity's ViewModelStore to a view-model lazy as a zero-argument Kotlin
 * function. Because it calls requireActivity on every call, it only succeeds while the fragment is
 * attached, so the view model it backs is scoped to the activity.
 */
package com.jalvelin.balasplayer.otp;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import app.protect.Checks;
import app.fileimport.FileImporter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreLazy extends Lambda implements Function0 {
    public final Fragment fragment;

    public ActivityViewModelStoreLazy(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
        Checks.checkNotNullExpressionValue(viewModelStore, FileImporter.decodeLabel(""));
        return viewModelStore;
    }
}
