/*
 * Handles the two answers of a confirm dialog shown by an OtpFragment: the positive answer reruns
 * the fragment's reload callback, and the negative one closes the activity stack.
 */
package app.ui2;

import android.content.DialogInterface;

import com.jalvelin.balasplayer.launch.otp.OtpFragment;

import org.jetbrains.annotations.Nullable;

import common.NullChecks;
import common.Texts;
import crypto.ConfirmDialog;
import viewmodel.Reloader;

public final class ExitDialogListener implements ConfirmDialog.Listener {
    public final OtpFragment fragment;

    public ExitDialogListener(OtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositive(@Nullable DialogInterface dialogInterface) {
        Reloader reloader = fragment.callback;
        if (reloader != null) {
            reloader.reload();
        } else {
            NullChecks.throwUninitialized(Texts.get(""));
            throw null;
        }
    }

    @Override
    public final void onNegative(@Nullable DialogInterface dialogInterface) {
        // finishAffinity finishes this activity and the activities below it in the task that share
        // its affinity.
        fragment.requireActivity().finishAffinity();
    }
}
