package app.ui;

import android.content.DialogInterface;

import app.crypto.DialogHelper;
import app.protect.Checks;
import org.jetbrains.annotations.NotNull;
import pdf.TOCExtractor;
import app.store.IntentActionHelper;

public final class InfoMessageListener implements DialogHelper.DialogCallback {

    @Override
    public final void onPositive(@NotNull DialogInterface dialogInterface) {
        Checks.checkParam(dialogInterface, TOCExtractor.decodeString(""));
        dialogInterface.dismiss();
    }

    @Override
    public final void onNegative(@NotNull DialogInterface dialogInterface) {
        Checks.checkParam(dialogInterface, IntentActionHelper.decodeText(""));
        dialogInterface.dismiss();
    }
}
