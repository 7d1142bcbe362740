/*
 * Gives a fragment's arguments Bundle to navigation-argument parsing as a zero-argument Kotlin
 * function, read fresh on every call.
 */
package com.jalvelin.balasplayer.otp;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import messages.MessageStrings;
import app.security.DeviceSecurityChecker;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsLazy extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentArgumentsLazy(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        // A missing Bundle is an error, not an empty result; the message puts the fragment's
        // toString between two fixed text pieces.
        if (arguments == null) {
            throw new IllegalStateException(DeviceSecurityChecker.xorDecodeD("") + this.fragment + MessageStrings.decode(""));
        } else {
            return arguments;
        }
    }
}
