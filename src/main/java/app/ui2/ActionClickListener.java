/*
 * Runs one of several click behaviours, chosen by the integer action fixed at construction. The
 * target and argument objects are cast at click time to types that depend on that action, so
 * whoever builds the listener must pair them correctly or the click throws a ClassCastException.
 * Depending on the action, a click expands a bottom sheet after setting a scan icon, rebuilds a
 * barcode-scanning dialog, steps player speed, stores a highlight, forwards a search result or a
 * delete, or opens a table-of-contents page. The listener holds no state beyond its three final
 * fields.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import app.check.ConnectionCheckState;
import app.data.TocEntry;
import app.data.TimedRecord;
import app.fileimport.FileImporter;
import app.files.VideoHighlightAdapter;
import app.files.SearchResultsAdapter.ResultClickListener;
import app.protect.Checks;
import app.protect.TextUtilsKt;
import app.security.DeviceSecurityChecker;
import app.ui.ThumbPanelDismissListener;
import app.ui.PdfPageSelectHandler;
import app.video.AudioSharedViewModel;
import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.scanner.view.ScanCaptureView;
import com.jalvelin.balasplayer.launch.PlayerActivity;
import com.jalvelin.balasplayer.otp.HostFragment;
import com.jalvelin.balasplayer.otp.ImageFragment;
import com.jalvelin.balasplayer.otp.ScreenFragment;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.journeyapps.barcodescanner.ScanOptions;

import kotlin.collections.CollectionsKt;
import database.DownloadInfo;
import database.XorDecoder;
import debug.DebugLog;
import pdf.TocAdapter;
import ui.binding.PanelBinding;

import java.util.List;
import java.util.Objects;

/**
 * Click listener shared by several screens; {@code action} selects which behaviour runs
 * on {@code target} with {@code argument}.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 6 have their own cases, and any other value, including
     * negatives, reaches the table-of-contents branch.
     */
    public final int action;
    /**
     * Receiver of the behaviour; its runtime type must match the cast in the chosen case, for
     * example ScreenFragment for 0 or PlayerActivity for 3.
     */
    public final Object target;
    /**
     * Second operand for the chosen case; case 6 never reads it.
     */
    public final Object argument;


    /**
     * Parameters come in the order target, argument, action, which differs from the field order.
     */
    public ActionClickListener(Object target, Object argument, int action) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        // Every case ends with a return or a throw, so no case falls through into the next.
        switch (this.action) {
            case 0:
                ScreenFragment screenFragment = (ScreenFragment) this.target;
                BottomSheetDialog dialog = (BottomSheetDialog) this.argument;
                // Both null checks run before any UI change, so a null target or sheet stops the
                // click with nothing altered.
                Checks.checkNotNullParameter(screenFragment, DebugLog.tag(""));
                Checks.checkNotNullParameter(dialog, FileImporter.tag(""));
                screenFragment.getImageView().setImageResource(R.drawable.ic_qr_scan);
                dialog.show();
                BottomSheetBehavior behavior = dialog.getBehavior();
                // Forcing the expanded state makes the sheet open at full height instead of its
                // collapsed peek height.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                return;
            case 1:
                HostFragment hostFragment = (HostFragment) this.target;
                LayoutInflater inflater = (LayoutInflater) this.argument;

                Checks.checkNotNullParameter(hostFragment, XorDecoder.decode(""));
                Checks.checkNotNullParameter(inflater, TextUtilsKt.unscramble(""));

                // Detach the previous panel before inflating a new one
                View panelView = hostFragment.panelLayout;
                // On the first click no panel exists yet, so the removal step is skipped.
                if (panelView != null) {
                    ViewParent parent = panelView.getParent();
                    if (parent == null) {
                        // A panel that exists but has no parent ends the click here, before any
                        // new panel is inflated.
                        throw new NullPointerException(TextUtilsKt.unscramble(""));
                    }
                    ViewGroup group = (ViewGroup) parent;
                    LinearLayoutCompat currentLayout = hostFragment.panelLayout;
                    if (currentLayout == null) {
                        Checks.throwUninitializedPropertyAccessException(XorDecoder.decode(""));
                        throw null;
                    }
                    group.removeView(currentLayout);
                }
                // The new binding and its root are stored in fragment fields, and each later step
                // reads them back from there.
                hostFragment.panelBinding = PanelBinding.inflate(inflater);
                LinearLayoutCompat rootView = hostFragment.panelBinding.root;
                TextUtilsKt.unscramble("");
                Checks.checkNotNullExpressionValue(rootView, TextUtilsKt.unscramble(""));
                hostFragment.panelLayout = rootView;
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(hostFragment.requireContext());
                LinearLayoutCompat panelLayout = hostFragment.panelLayout;
                if (panelLayout == null) {
                    Checks.throwUninitializedPropertyAccessException(XorDecoder.decode(""));
                    throw null;
                }
                // The dialog wraps the freshly inflated panel; on dismissal, a
                // ThumbPanelDismissListener built from the fragment and the value 1 handles it.
                AlertDialog dialogInstance = builder.setView(panelLayout).setOnDismissListener(new ThumbPanelDismissListener(hostFragment, 1)).create();
                Checks.checkNotNullExpressionValue(dialogInstance, TextUtilsKt.unscramble(""));
                // The dialog is stored on the fragment before it is shown, so other fragment code
                // can reach it.
                hostFragment.dialog = dialogInstance;
                dialogInstance.show();

                Dialog dialog2 = hostFragment.dialog;
                if (dialog2 == null) {
                    Checks.throwUninitializedPropertyAccessException(TextUtilsKt.unscramble(""));
                    throw null;
                }
                // getWindow may return null; when it does, the default background stays, otherwise
                // a transparent one lets the panel's own background show.
                Window window = dialog2.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                // The previous scan result is cleared, so a value from an earlier dialog is not
                // carried into this one.
                hostFragment.scanResult = "";
                // Only QR and Code 39 are passed to the decoder factory, so other symbologies are
                // not decoded by this view.
                List<BarcodeFormat> scannerFormats = CollectionsKt.listOf(new BarcodeFormat[]{BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39});
                PanelBinding panelBinding = hostFragment.panelBinding;
                if (panelBinding == null) {
                    Checks.throwUninitializedPropertyAccessException(XorDecoder.decode(""));
                    throw null;
                }
                // The decoder factory is set before scanning starts, so the first frames already
                // use the restricted formats.
                panelBinding.scanView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(scannerFormats));
                ScanOptions scanOptions = new ScanOptions();
                // A ScanOptions with default settings produces the intent that startScan uses to
                // configure the scan view.
                Intent scanIntent = scanOptions.createScanIntent(hostFragment.requireContext());
                PanelBinding panelBinding2 = hostFragment.panelBinding;
                if (panelBinding2 == null) {
                    Checks.throwUninitializedPropertyAccessException(TextUtilsKt.unscramble(""));
                    throw null;
                }
                panelBinding2.scanView.startScan(scanIntent);
                PanelBinding panelBinding3 = hostFragment.panelBinding;
                if (panelBinding3 == null) {
                    Checks.throwUninitializedPropertyAccessException(XorDecoder.decode(""));
                    throw null;
                }
                ScanCaptureView scanView = panelBinding3.scanView;
                BarcodeCallback barcodeCallback = hostFragment.barcodeCallback;
                // The fragment's barcodeCallback is wrapped in the view's CallbackWrapper, so
                // decoded results reach the fragment through that wrapper.
                scanView.barcodeView.startCapture(scanView.new CallbackWrapper(barcodeCallback));
                PanelBinding panelBinding4 = hostFragment.panelBinding;
                if (panelBinding4 == null) {
                    Checks.throwUninitializedPropertyAccessException(TextUtilsKt.unscramble(""));
                    throw null;
                }
                panelBinding4.scanView.setStatusText(XorDecoder.decode(""));
                PanelBinding panelBinding5 = hostFragment.panelBinding;
                if (panelBinding5 == null) {
                    Checks.throwUninitializedPropertyAccessException(TextUtilsKt.unscramble(""));
                    throw null;
                }
                // Resuming the barcode view is the last step, after the decoder, capture callback
                // and status text are all in place.
                panelBinding5.scanView.barcodeView.resume();
                return;
            case 2:
                ImageFragment imageFragment = (ImageFragment) this.target;
                BottomSheetDialog dialog3 = (BottomSheetDialog) this.argument;
                Checks.checkNotNullParameter(imageFragment, DeviceSecurityChecker.xorDecodeD(""));
                Checks.checkNotNullParameter(dialog3, DebugLog.tag(""));
                // Unlike case 0, the image view is a field that may be unset; in that case the
                // sheet is never shown and an uninitialized-property exception is thrown instead.
                ImageView imageView = imageFragment.imageView;
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.ic_qr_scan);
                    dialog3.show();
                    BottomSheetBehavior behavior2 = dialog3.getBehavior();
                    behavior2.setState(BottomSheetBehavior.STATE_EXPANDED);
                    return;
                }
                Checks.throwUninitializedPropertyAccessException(DeviceSecurityChecker.xorDecodeD(""));
                throw null;
            case 3:
                PlayerActivity playerActivity = (PlayerActivity) this.target;
                ImageButton speedButton = (ImageButton) this.argument;

                // Cycle playback speed 0.5 -> 1.0 -> 1.5 -> 2.0 -> 0.5 and update the icon
                if (Float.compare(playerActivity.playbackSpeed, 2.0f) == 0) {
                    playerActivity.playbackSpeed = 0.5f;
                    speedButton.setImageDrawable(ContextCompat.getDrawable(playerActivity, R.drawable.ic_speed_05));
                } else {
                    playerActivity.playbackSpeed += 0.5f;
                }
                if (Float.compare(playerActivity.playbackSpeed, 1.0f) == 0) {
                    speedButton.setImageDrawable(ContextCompat.getDrawable(playerActivity, R.drawable.ic_speed_1));
                } else if (Float.compare(playerActivity.playbackSpeed, 1.5f) == 0) {
                    speedButton.setImageDrawable(ContextCompat.getDrawable(playerActivity, R.drawable.ic_speed_15));
                } else if (Float.compare(playerActivity.playbackSpeed, 2.0f) == 0) {
                    speedButton.setImageDrawable(ContextCompat.getDrawable(playerActivity, R.drawable.ic_speed_2));
                }
                // The new speed is applied to the player on every click, whichever icon branch
                // ran.
                playerActivity.player.setPlaybackParameters(new PlaybackParameters(playerActivity.playbackSpeed));
                return;
            case 4:
                AudioSharedViewModel viewModel = (AudioSharedViewModel) this.target;
                TimedRecord item = (TimedRecord) this.argument;
                // A null view model fails here with a NullPointerException before the record is
                // checked.
                Objects.requireNonNull(viewModel);
                Checks.checkNotNullParameter(item, DebugLog.text(""));
                // The clicked record replaces the previous value in lastHighlight.
                viewModel.lastHighlight.setValue(item);
                return;
            case 5:
                ResultClickListener listener = (ResultClickListener) this.target;
                DownloadInfo result = (DownloadInfo) this.argument;
                Checks.checkNotNullParameter(listener, TextUtilsKt.unscramble(""));
                Checks.checkNotNullParameter(result, ConnectionCheckState.decodeString(""));
                // Both objects are null-checked first; the click then just forwards the result to
                // the listener.
                listener.onArticleClick(result);
                return;
            case 6:
                // Neither object is null-checked here, so a null target throws a
                // NullPointerException when onDelete is called.
                VideoHighlightAdapter.OptionCallback callback = (VideoHighlightAdapter.OptionCallback) this.target;
                callback.onDelete();
                return;

            default:
                TocAdapter.TocListener tocListener = (TocAdapter.TocListener) this.target;
                TocEntry entry = (TocEntry) this.argument;
                // A null listener makes the click do nothing. A listener that implements
                // TocListener but not PdfPageSelectHandler throws a ClassCastException. The entry
                // is passed to gotoSelectedPage without a null check.
                if (tocListener != null) {
                    ((PdfPageSelectHandler) tocListener).gotoSelectedPage(entry);
                    return;
                }
                return;
        }
    }
}
