package app.ui;

import android.content.DialogInterface;

import app.crypto.DialogHelper;
import app.identity.SignatureBuilder;
import app.log.DebugLog;
import app.protect.Checks;
import org.jetbrains.annotations.NotNull;

public final class SupportMessageListener implements DialogHelper.DialogCallback {

    @Override
    public final void onPositive(@NotNull DialogInterface dialogInterface) {
        Checks.checkParam(dialogInterface, DebugLog.decodeLog(""));
        dialogInterface.dismiss();
    }

    @Override
    public final void onNegative(@NotNull DialogInterface dialogInterface) {
        Checks.checkParam(dialogInterface, SignatureBuilder.xorDecode(""));
        dialogInterface.dismiss();
    }
}
