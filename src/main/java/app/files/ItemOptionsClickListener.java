/*
 * Opens the options of a download row. When the adapter's settings skip confirmation, it goes
 * straight to DownloadListAdapter.showInfoDialog. Otherwise it shows a bottom sheet whose two
 * buttons carry the adapter, the item, the holder and the file entity on to their own listeners.
 */
package app.files;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.jalvelin.balasplayer.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.data.DownloadTask;
import database.CatalogueFileEntity;
import app.ui.DismissDialogClickListener;
import app.ui.MultiClickListener;

public final class ItemOptionsClickListener implements View.OnClickListener {
    public final DownloadListAdapter adapter;
    public final DownloadListAdapter.DownloadViewHolder holder;
    public final DownloadTask item;
    public final CatalogueFileEntity fileInfo;

    @Override
    public final void onClick(View it) {
        if (adapter.settings.skipConfirmation) {
            DownloadListAdapter.showInfoDialog(adapter, holder, item, fileInfo);
        } else {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(adapter.activity);
            View inflate = LayoutInflater.from(adapter.activity).inflate(R.layout.bottom_sheet_layout, null);
            Button btnOne = (Button) inflate.findViewById(R.id.btn_one);
            View btnTwo = (Button) inflate.findViewById(R.id.btn_two);
            if (btnOne != null) {
                // The first button receives a DismissDialogClickListener of kind 3 bound to this
                // sheet.
                btnOne.setOnClickListener(new DismissDialogClickListener(bottomSheetDialog, 3));
            }
            // MultiClickListener gets the sheet as well, so its action can close it.
            btnTwo.setOnClickListener(new MultiClickListener(adapter, item, holder, fileInfo, bottomSheetDialog, 3));
            bottomSheetDialog.setContentView(inflate);
            bottomSheetDialog.show();
            // The state is set after show so that the sheet opens fully expanded rather than at
            // its peek height.
            bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public ItemOptionsClickListener(DownloadListAdapter adapter, DownloadListAdapter.DownloadViewHolder holder, DownloadTask item, CatalogueFileEntity fileInfo) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.fileInfo = fileInfo;
    }
}
