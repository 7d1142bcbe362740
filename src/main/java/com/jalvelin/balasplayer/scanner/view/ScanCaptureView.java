package com.jalvelin.balasplayer.scanner.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DecoderFactory;

import java.util.List;

// The app's scan view (the code sheet's scan dialog, PanelBinding): the library's camera view with its finder and status text,
// started from the scan intent's options, one code captured at a time; the dialog's dismissal stops the camera.
public class ScanCaptureView extends DecoratedBarcodeView {
    public final Capture barcodeView = new Capture();

    public ScanCaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The intent's options; the decoder set before (the formats of the code panel, app.ui2.ActionClickListener) stays.
    public void startScan(Intent intent) {
        DecoderFactory decoders = getBarcodeView().getDecoderFactory();
        initializeFromIntent(intent);
        getBarcodeView().setDecoderFactory(decoders);
    }

    public void reset() {
        pause();
    }

    public void refresh() {
        pause();
    }

    // The camera behind the view: one decode, then the preview resumed
    public final class Capture {
        public void startCapture(BarcodeCallback callback) {
            getBarcodeView().decodeSingle(callback);
        }

        public void resume() {
            getBarcodeView().resume();
        }
    }

    // Hands a decode on; the points seen on the way are drawn in the finder
    public final class CallbackWrapper implements BarcodeCallback {
        private final BarcodeCallback callback;

        public CallbackWrapper(BarcodeCallback callback) {
            this.callback = callback;
        }

        @Override
        public void barcodeResult(BarcodeResult result) {
            callback.barcodeResult(result);
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
            for (ResultPoint point : resultPoints) {
                getViewFinder().addPossibleResultPoint(point);
            }
            callback.possibleResultPoints(resultPoints);
        }
    }
}
