/*
 * Resolves the low-storage alert that startDownloadTask in DownloadListAdapter opens for one row.
 * Either answer first puts the row back to its idle look: the progress ring and spinner are hidden
 * and the action button is shown again. Only the positive answer then goes on to start an activity
 * through the adapter's activity, using an Intent built from a decoded action string.
 */
package app.files;

import android.content.DialogInterface;
import android.content.Intent;

import com.jalvelin.balasplayer.devicecheck.environment.EnvironmentChecker;

import app.crypto.DialogHelper;

import org.jetbrains.annotations.Nullable;

public final class AlertCallback implements DialogHelper.DialogCallback {
    public final DownloadListAdapter.DownloadViewHolder holder;
    public final DownloadListAdapter adapter;

    public AlertCallback(DownloadListAdapter.DownloadViewHolder holder, DownloadListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onPositive(@Nullable DialogInterface dialog) {
        this.holder.progressView.setVisibility(android.view.View.GONE);
        this.holder.spinner.setVisibility(android.view.View.GONE);
        this.holder.actionButton.setVisibility(android.view.View.VISIBLE);
        String tg = EnvironmentChecker.xorDecode("");
        Intent intent = new Intent(tg);
        adapter.activity.startActivity(intent);
    }

    @Override
    public final void onNegative(@Nullable DialogInterface dialog) {
        this.holder.progressView.setVisibility(android.view.View.GONE);
        this.holder.spinner.setVisibility(android.view.View.GONE);
        this.holder.actionButton.setVisibility(android.view.View.VISIBLE);
    }
}
