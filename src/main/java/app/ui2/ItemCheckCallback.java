/*
 * Checks on a background step whether a completed stored item with a given name already exists,
 * then either starts the next request or tells the user. doInBackground scans every stored row and
 * sets the found flag, and onComplete reads that flag, so it must run after the scan. With no
 * match, the work passes to an ItemRequestCallback with the same fragment, name and listener. With
 * a match, the host screen's progress is hidden, its button is re-enabled and a short toast is
 * shown.
 */
package app.ui2;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.jalvelin.balasplayer.otp.HostFragment;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import binding.HostScreenBinding;
import common.NullChecks;
import app.crypto.PlatformStrings;
import app.crypto.StringDecoder;
import data.AppDatabase;
import data.BackgroundTask;
import entity.EntityTexts;
import entity.StoredItem;
import remote.Api;
import values.Names;

public final class ItemCheckCallback implements BackgroundTask.Callback {
    public final String name;
    public final Api.ResultListener callback;
    public final HostFragment fragment;
    /**
     * Written by doInBackground and read by onComplete. It starts false and is never reset, so one
     * instance answers one check.
     */
    public boolean found;

    public ItemCheckCallback(HostFragment fragment, String name, Api.ResultListener callback) {
        this.fragment = fragment;
        this.name = name;
        this.callback = callback;
        this.found = false;
    }

    @Override
    public void doInBackground() {
        // Looks for a completed stored entry with the same name
        List<StoredItem> allEntries = AppDatabase.getInstance(fragment.getContext()).itemDao().getAll();
        NullChecks.checkValue(allEntries, EntityTexts.get(""));
        Iterator<StoredItem> it = allEntries.iterator();
        while (it.hasNext()) {
            StoredItem entity = it.next();
            // The loop keeps going after a match, but found only ever turns true, so extra matches
            // change nothing.
            if (NullChecks.areEqual(entity.name, name)
                    && entity.completed) {
                found = true;
            }
        }
    }

    @Override
    public void onComplete() {
        if (!found) {
            Objects.requireNonNull(fragment);
            new BackgroundTask(new ItemRequestCallback(fragment, name, callback)).execute();
        } else {
            HostScreenBinding viewHolder = fragment.viewHolder;
            if (viewHolder == null) {
                NullChecks.throwUninitialized(Names.get(""));
                throw null;
            }
            viewHolder.root.progress.setVisibility(View.GONE);
            HostScreenBinding viewHolder2 = fragment.viewHolder;
            if (viewHolder2 == null) {
                NullChecks.throwUninitialized(EntityTexts.get(""));
                throw null;
            }
            viewHolder2.root.button.setEnabled(true);
            int ordinal = PlatformStrings.platform.ordinal();
            // Picks the message by platform ordinal: 0 gives index 198, 1 gives 199, 3 gives 200,
            // and 2 or any higher ordinal gives 201.
            String message = ordinal != 0
                    ? ordinal != 1
                            ? ordinal != 3
                                    ? StringDecoder.decryptKeyed(StringDecoder.formatIndex(201))
                                    : StringDecoder.decryptKeyed(StringDecoder.formatIndex(200))
                            : StringDecoder.decryptKeyed(StringDecoder.formatIndex(199))
                    : StringDecoder.decryptKeyed(StringDecoder.formatIndex(198));
            Context context = fragment.requireContext();
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
