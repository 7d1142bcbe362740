/*
 * Routes a click to one of three actions chosen by an integer kind, so one listener class serves
 * several adapters. The four Object fields hold different types for each kind and are cast back in
 * onClick. For kinds 0 and 1 they are a view holder, a Context, the shared audio view model and
 * the bottom sheet, and they are used to show a confirmation dialog with the matching delete
 * listener. For any other kind they are a download task, a catalogue file entity, the download
 * adapter and its view holder, and they are passed to DownloadListAdapter.handleTapResume.
 */
package app.files;

import android.content.Context;
import android.view.View;

import app.crypto.DialogHelper;
import app.data.DownloadTask;
import app.video.AudioSharedViewModel;
import database.CatalogueFileEntity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick. The caller must pass objects that match that branch's casts,
     * or the click throws a ClassCastException.
     */
    public final int kind;
    public final Object owner;
    public final Object context;
    public final Object item;
    public final Object dialog;

    public ClickDispatcher(Object owner, Object context, Object item, Object dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                AudioHighlightAdapter.ItemViewHolder holder = (AudioHighlightAdapter.ItemViewHolder) owner;
                Context context = (Context) this.context;
                AudioSharedViewModel store = (AudioSharedViewModel) item;
                BottomSheetDialog sheet = (BottomSheetDialog) dialog;
                DialogHelper.showExitAlert(context, new AudioHighlightDeleteListener(holder, store, context, sheet));
                return;
            }
            // Same flow as kind 0, but with an audio note row and AudioNoteDeleteListener.
            case 1: {
                AudioNoteAdapter.ItemViewHolder holder = (AudioNoteAdapter.ItemViewHolder) owner;
                Context context = (Context) this.context;
                AudioSharedViewModel store = (AudioSharedViewModel) item;
                BottomSheetDialog sheet = (BottomSheetDialog) dialog;
                DialogHelper.showExitAlert(context, new AudioNoteDeleteListener(holder, store, context, sheet));
                return;
            }
            // Every kind other than 0 and 1 lands here, and the fields are reinterpreted: context
            // holds the file entity, item holds the adapter and dialog holds the download view
            // holder.
            default: {
                DownloadTask task = (DownloadTask) owner;
                CatalogueFileEntity model = (CatalogueFileEntity) context;
                DownloadListAdapter adapter = (DownloadListAdapter) item;
                DownloadListAdapter.DownloadViewHolder holder =
                        (DownloadListAdapter.DownloadViewHolder) dialog;
                DownloadListAdapter.handleTapResume(task, model, adapter, holder);
            }
        }
    }
}
