package app.ui2;

import android.content.DialogInterface;

import com.jalvelin.balasplayer.text.ErrorMessagesKt;
import com.jalvelin.balasplayer.devicecheck.environment.EnvironmentChecker;
import com.jalvelin.balasplayer.otp.PlayerDialogBinding;

import app.crypto.DialogHelper;
import app.protect.Checks;
import app.video.ImportViewModel;
import ui.binding.ButtonHolder;

import org.jetbrains.annotations.Nullable;

public final class ProgressDialogListener implements DialogHelper.DialogCallback {
    public final PlayerDialogBinding dialogBinding;

    @Override
    public final void onPositive(@Nullable DialogInterface dialogInterface) {
        ImportViewModel player = this.dialogBinding.playerState;
        if (player == null) {
            Checks.fail(ErrorMessagesKt.decode(""));
            throw null;
        }
        player.importer.cancelRequested = true;
        ButtonHolder buttonHolder = this.dialogBinding.buttonHolder;
        if (buttonHolder == null) {
            Checks.fail(EnvironmentChecker.xorDecode(""));
            throw null;
        }
        buttonHolder.button.setEnabled(false);
    }

    public ProgressDialogListener(PlayerDialogBinding dialogBinding) {
        this.dialogBinding = dialogBinding;
    }

    @Override
    public final void onNegative(@Nullable DialogInterface dialogInterface) {
        if (dialogInterface == null) {
            return;
        }
        dialogInterface.dismiss();
    }
}
