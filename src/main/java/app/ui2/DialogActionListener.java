package app.ui2;

import android.content.DialogInterface;
import android.content.Intent;

import com.jalvelin.balasplayer.otp.PlayerDialogBinding;

import app.crypto.DialogHelper;
import app.intents.IntentActionHelper;

import org.jetbrains.annotations.Nullable;

public final class DialogActionListener implements DialogHelper.DialogCallback {
    public final PlayerDialogBinding fragment;


    @Override
    public final void onNegative(@Nullable DialogInterface dialogInterface) {
    }

    @Override
    public final void onPositive(@Nullable DialogInterface dialogInterface) {
        Intent intent = new Intent(IntentActionHelper.decode(""));
        this.fragment.startActivity(intent);
    }

    public DialogActionListener(PlayerDialogBinding playerDialogBinding) {
        this.fragment = playerDialogBinding;
    }
}
