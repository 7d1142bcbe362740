/*
 * Wraps a title-less Dialog built from the message_dialog layout, holding a message text and up to
 * two buttons. Both button rows start hidden and appear only when their setter is called. The
 * setters return this, so a caller chains setMessage and the button setters, then show. show does
 * nothing when the context is an Activity that is finishing or destroyed. The constructor picks
 * the window width from the screen size class, and a WindowLayoutListener applies it after layout.
 */
package app.ui3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.identity.SignatureBuilder;
import app.protect.Checks;
import app.ui2.ClickDispatcher;
import com.jalvelin.balasplayer.R;
import listeners.ButtonClickListener;
import pdf.TOCExtractor;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

public final class MessageDialog implements DialogInterface {
    @NotNull
    public final Context context;
    @NotNull
    public Dialog dialog;
    public LinearLayout primaryRow, secondaryRow;
    public Button primaryButton, secondaryButton;
    public boolean cancelable;

    public MessageDialog(@NotNull Context context) {
        Checks.checkParameter(context, TOCExtractor.decodeString(""));
        this.context = context;
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Starts non-cancelable, so back presses and outside taps do not close it; setCancelable()
        // is the only way to change that.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.message_dialog);
        int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The width goes into an IntRef because the layout listener reads it later, not now.
        Ref.IntRef size = new Ref.IntRef();
        // The default width is the display width divided by 1.1; for example, 1080 px gives 981.
        size.element = (int) (displayWidth / 1.1f);

        // Large screens narrow it to width/1.5 and extra-large screens to width/1.8, so 1080 px
        // gives 720 or 600. Small, normal and undefined sizes keep the /1.1 value.
        switch (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                size.element = (int) (displayWidth / 1.5f);
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                size.element = (int) (displayWidth / 1.8f);
                break;
        }
        Window window1 = dialog.getWindow();
        if (window1 != null) {
            View decorView = window1.getDecorView();
            ViewTreeObserver vto = decorView.getViewTreeObserver();
            // The listener applies the width once the decor view has laid out and keeps the height
            // that layout produced.
            vto.addOnGlobalLayoutListener(new WindowLayoutListener(window1, size));
        }
        // Each looked-up view goes through Checks.checkValue before it is cast, so the layout must
        // hold all four ids with these view types.
        View buttonView = dialog.findViewById(R.id.primaryButton);
        Checks.checkValue(buttonView, SignatureBuilder.xorDecode(""));
        this.primaryButton = (Button) buttonView;
        buttonView = dialog.findViewById(R.id.secondaryButton);
        Checks.checkValue(buttonView, TOCExtractor.decodeString(""));
        this.secondaryButton = (Button) buttonView;
        buttonView = dialog.findViewById(R.id.layoutPrimaryButton);
        Checks.checkValue(buttonView, SignatureBuilder.xorDecode(""));
        this.primaryRow = (LinearLayout) buttonView;
        buttonView = dialog.findViewById(R.id.layoutSecondaryButton);
        Checks.checkValue(buttonView, TOCExtractor.decodeString(""));
        this.secondaryRow = (LinearLayout) buttonView;
        // Both rows start hidden; a row appears only when its setter runs.
        secondaryRow.setVisibility(View.GONE);
        primaryRow.setVisibility(View.GONE);
        this.dialog = dialog;
    }

    @NotNull
    public final MessageDialog setMessage(@NotNull String message) {
        Checks.checkParameter(message, SignatureBuilder.xorDecode(""));
        // The text view is looked up on every call, so calling setMessage again replaces the text.
        final TextView messageTV = dialog.findViewById(R.id.message_text);
        messageTV.setText(message);
        return this;
    }

    @NotNull
    public final MessageDialog setSecondaryButton(@NotNull String text, @NotNull final ButtonListener listener) {
        TOCExtractor.decodeString("");
        SignatureBuilder.xorDecode("");
        secondaryRow.setVisibility(View.VISIBLE);
        secondaryButton.setText(text);
        // Calling this setter again replaces the earlier click listener, because a view holds only
        // one OnClickListener.
        final Button buttonView = dialog.findViewById(R.id.secondaryButton);
        buttonView.setOnClickListener(new ClickDispatcher(this, listener, 5));
        return this;
    }

    @NotNull
    public final MessageDialog setPrimaryButton(@NotNull String text, @NotNull final ButtonListener listener) {
        SignatureBuilder.xorDecode("");
        TOCExtractor.decodeString("");
        primaryRow.setVisibility(View.VISIBLE);
        primaryButton.setText(text);
        final Button buttonView = dialog.findViewById(R.id.primaryButton);
        // The row becomes visible and the text is set even when text is empty.
        buttonView.setOnClickListener(new ButtonClickListener(this, listener, 6));
        return this;
    }

    @NotNull
    public final MessageDialog show() {
        // Returns without showing when the Activity is destroyed or finishing; a context that is
        // not an Activity is shown directly.
        if (context instanceof Activity && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()))
            return this;
        dialog.show();
        return this;
    }

    @NotNull
    public final MessageDialog setCancelable() {
        dialog.setCancelable(true);
        return this;
    }

    @Override
    public final void cancel() {
        // Calls dismiss rather than Dialog.cancel, so any cancel listener on the inner dialog is
        // not invoked.
        dialog.dismiss();
    }

    @Override
    public final void dismiss() {
        dialog.dismiss();
    }

    /**
     * Button callback; it receives the dialog so the handler can close it.
     */
    public interface ButtonListener {
        void onClick(@NotNull MessageDialog dialog);
    }
}
