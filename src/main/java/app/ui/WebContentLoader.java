package app.ui;

import android.webkit.WebView;

import app.crypto.StringDecoder;
import app.imagecache.dao.ItemDao;
import app.data.AdRecord;
import app.fileimport.FileImporter;
import app.intent.IntentExtras;
import app.protect.AppContextHolder;
import app.protect.Checks;
import app.storage.BackgroundTask;
import app.storage.DataStore;
import com.jalvelin.balasplayer.launch.WebActivity;

public final class WebContentLoader implements BackgroundTask.TaskCallback {
    public final WebView webView;
    public final WebActivity activity;
    public String htmlData;
    public String encoding;
    public String mimeType;

    public WebContentLoader(WebActivity host, WebView view) {
        this.activity = host;
        this.webView = view;
    }

    @Override
    public void doInBackground() {
        String idValue = IntentExtras.getRecordId(activity);
        int recordId = Integer.parseInt(idValue);
        ItemDao dao = DataStore.getDatabase(activity.getApplicationContext()).itemDao();
        if (dao != null) {
            AdRecord record = dao.getById(recordId);
            if (record != null) {
                String payload = record.type;
                Checks.check(payload, AppContextHolder.decode(""));
                htmlData = payload;
            }
        }
        StringDecoder.Decryptor decryptor = StringDecoder.decryptor;
        String mt = decryptor.formatIndex(19);
        mimeType = decryptor.decryptKeyed(mt);
        String enc = decryptor.formatIndex(20);
        encoding = decryptor.decryptKeyed(enc);
    }

    @Override
    public void onComplete() {
        if (htmlData != null) {
            CharSequence data = htmlData;
            if (data == null) {
                Checks.fail(FileImporter.decodeText(""));
                throw null;
            }
            if (data.length() > 0) {
                WebView view = webView;
                String dataValue = htmlData;
                if (dataValue == null) {
                    Checks.fail(AppContextHolder.decode(""));
                    throw null;
                }
                String mime = mimeType;
                if (mime == null) {
                    Checks.fail(FileImporter.decodeText(""));
                    throw null;
                }
                String enc = encoding;
                if (enc == null) {
                    Checks.fail(AppContextHolder.decode(""));
                    throw null;
                }
                view.loadDataWithBaseURL(null, dataValue, mime, enc, null);
            }
        }
    }
}
