/*
 * Binds a panel whose root is a LinearLayoutCompat holding a ScanCaptureView. inflate builds the
 * layout, checks that the required children exist, and returns a binding or throws naming the
 * first missing child.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.scanner.view.ScanCaptureView;

import text.StringResolver;

public final class PanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final ScanCaptureView scanView;

    public PanelBinding(@NonNull LinearLayoutCompat root, @NonNull ScanCaptureView scanView) {
        this.root = root;
        this.scanView = scanView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static PanelBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the inflated root without attaching it, so
        // the caller must add getRoot to a parent.
        View root = inflater.inflate(R.layout.screen_post_detail, null, false);
        // id is reassigned before each lookup, so on failure it holds the id that was not found.
        int id = R.id.toggleGroup;
        ScanCaptureView scanView = ViewBindings.findChildViewById(root, id);
        if (scanView != null) {
            id = R.id.topBar;
            // topBar is only checked for presence and is not stored in the binding.
            LinearLayout topBar = ViewBindings.findChildViewById(root, id);
            if (topBar != null) {
                // The cast throws ClassCastException if the layout's root is not a
                // LinearLayoutCompat.
                return new PanelBinding((LinearLayoutCompat) root, scanView);
            }
        }
        // If toggleGroup is found but topBar is missing, id is already R.id.topBar, so the message
        // names topBar.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException(StringResolver.resolve("").concat(missingId));
    }

}
