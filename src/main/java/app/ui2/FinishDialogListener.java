/*
 * Closes the hosting activity stack through finishAffinity whichever button of the confirm dialog
 * is pressed, so the dialog offers no way to stay on the screen.
 */
package app.ui2;

import android.content.DialogInterface;

import com.jalvelin.balasplayer.launch.otp.OtpFragment;

import org.jetbrains.annotations.Nullable;

import crypto.ConfirmDialog;

public final class FinishDialogListener implements ConfirmDialog.Listener {
    public final OtpFragment fragment;

    public FinishDialogListener(OtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositive(@Nullable DialogInterface dialogInterface) {
        // requireActivity throws if the fragment is no longer attached when the answer arrives.
        fragment.requireActivity().finishAffinity();
    }

    @Override
    public final void onNegative(@Nullable DialogInterface dialogInterface) {
        fragment.requireActivity().finishAffinity();
    }
}
