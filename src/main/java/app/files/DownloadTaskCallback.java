package app.files;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.jalvelin.balasplayer.launcher.GuardWorker;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

import guard.AlertType;
import app.check.EnvironmentConfig;
import app.crypto.PlatformStrings;
import app.crypto.StringDecoder;
import app.data.DownloadTask;
import app.log.ErrorLogger;
import app.protect.CipherUtil;
import app.protect.StorageUtils;
import app.report.DeviceInfo;
import app.report.ReportConfig;
import app.report.ReportProperties;
import database.CatalogueFileEntity;
import soap.SoapRequestBuilder;

public final class DownloadTaskCallback implements DownloadTask.DownloadCallback {
    public final DownloadTask task;
    public final DownloadListAdapter.DownloadViewHolder uiHolder;
    public final DownloadListAdapter owner;
    public final CatalogueFileEntity file;
    public boolean started;

    public DownloadTaskCallback(DownloadTask task, DownloadListAdapter.DownloadViewHolder uiHolder, DownloadListAdapter owner, CatalogueFileEntity file) {
        this.task = task;
        this.uiHolder = uiHolder;
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void onStart() {
        if (task.getStatus() != 3) {
            uiHolder.spinner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onProgress(long progressPercentage, long currentFileSize) {
        if (!started) {
            this.started = true;
            task.status = 3;
            DownloadListAdapter.launchCheck(owner, task);
        }
        if (uiHolder.spinner.getVisibility() == View.VISIBLE) {
            uiHolder.spinner.setVisibility(View.GONE);
        }
        int percent = (int) (progressPercentage * 100 / currentFileSize) + 1;
        uiHolder.progressView.setProgress(Math.abs(percent));
        task.progress = percent;
    }

    @Override
    public void onError(@Nullable Throwable throwable) {
        Exception exception = new Exception(String.valueOf(throwable));
        FragmentActivity activity = owner.activity;
        exception.printStackTrace();
        ErrorLogger.log(activity, exception);
        if (uiHolder.spinner.getVisibility() == View.VISIBLE) {
            uiHolder.spinner.setVisibility(View.GONE);
        }
        uiHolder.progressView.setVisibility(View.GONE);
        uiHolder.actionButton.setVisibility(View.VISIBLE);
        int ordinal = PlatformStrings.platform.ordinal();
        Toast.makeText(owner.activity,
                ordinal != 0
                        ? ordinal != 1
                                ? ordinal != 3
                                        ? StringDecoder.decryptKeyed(StringDecoder.formatIndex(221))
                                        : StringDecoder.decryptKeyed(StringDecoder.formatIndex(220))
                                : StringDecoder.decryptKeyed(StringDecoder.formatIndex(219))
                        : StringDecoder.decryptKeyed(StringDecoder.formatIndex(218)),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        task.status = -3;
        DownloadListAdapter.launchCheck(owner, task);
        this.uiHolder.progressView.setProgress(100);
        DownloadListAdapter.bindIcon(owner, this.uiHolder, task, this.file);
        this.uiHolder.progressView.setVisibility(View.GONE);
        this.uiHolder.actionButton.setVisibility(View.VISIBLE);
        FragmentActivity activity = owner.activity;
        final long assetId = this.file.keyA;
        String token;
        try {
            token = StorageUtils.readToken(activity);
        } catch (IOException e) {
            e.printStackTrace();
            ErrorLogger.log(activity, e);
            GuardWorker.enqueueAlert(activity, AlertType.IO_ERROR);
            token = "";
        }

        SoapRequestBuilder request = new SoapRequestBuilder(
                EnvironmentConfig.getBaseUrl(),
                ReportConfig.METHOD_NAME);
        request.dotNet = true;
        request.addProperty(ReportProperties.PROPERTY_TYPE, 2);
        request.addProperty(ReportProperties.PROPERTY_CONTENT, CipherUtil.encryptAes(token, activity));
        request.addProperty(ReportProperties.PROPERTY_SIZE, CipherUtil.encryptValue(String.valueOf(assetId), activity));
        request.addProperty(ReportProperties.PROPERTY_FLAG, 2);
        request.addProperty(ReportProperties.PROPERTY_DEVICE, DeviceInfo.getDeviceId(activity));
        request.execute(null);
    }

    @Override
    public void onPause() {
        if (task.getStatus() != -2) {
            DownloadListAdapter.bindPendingState(owner, uiHolder, file, task);
            uiHolder.actionButton.setVisibility(View.VISIBLE);
            uiHolder.progressView.setVisibility(View.GONE);
            uiHolder.spinner.setVisibility(View.GONE);
        }
        task.status = -2;
        DownloadListAdapter.launchCheck(owner, task);
    }
}
