package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.crypto.DialogHelper;
import app.crypto.StringDecoder;
import app.download.DownloadListener;
import app.protect.DialogType;
import app.protect.ExtraKeys;
import app.protect.XorDecoder;
import com.jalvelin.balasplayer.launch.ConsentActivity;

import java.io.File;

public final class FileDownloadTask extends DownloadListener {
    public final ConsentActivity activity;
    public final TextView progressText;
    public final String filePath;
    public final String mimeType;

    public FileDownloadTask(ConsentActivity host, TextView progressText, String filePath, String mimeType) {
        this.activity = host;
        this.progressText = progressText;
        this.filePath = filePath;
        this.mimeType = mimeType;
    }

    @Override
    public final void openFile() {
        File fileRef = new File(filePath);
        Uri uri = Uri.fromFile(fileRef);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String suffix = StringDecoder.decryptLocal(StringDecoder.formatIndex(456));
            String authority = new StringBuilder()
                    .insert(0, "")
                    .append(suffix)
                    .toString();
            uri = FileProvider.getUriForFile(activity, authority, fileRef);
        }

        Intent intent = new Intent(XorDecoder.decodeXor(""), uri);
        String flagKey = ExtraKeys.decodeKey("");
        intent.putExtra(flagKey, true);

        String base = StringDecoder.decryptLocal(StringDecoder.formatIndex(457));
        String ext = StringDecoder.decryptLocal(StringDecoder.formatIndex(458));
        String mime = new StringBuilder().insert(0, ext).append(base).toString();
        intent.setDataAndType(uri, mime);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onStart() {
        activity.progressBar.setProgress(0);
        progressText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDownloadFailed(Throwable error) {
        DialogHelper.showTwoButtonPrompt(DialogType.FILE_FAILED, activity, new DownloadConfirmListener(this));
        error.printStackTrace();
    }

    @Override
    public final void onProgress(int index, int total) {
        activity.progressBar.setProgress((int) (index * 1.0F / total * 100.0F));
    }
}
