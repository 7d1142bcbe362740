package com.jalvelin.balasplayer.launch;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jalvelin.balasplayer.R;
import com.multilevelview.MultiLevelRecyclerView;
import com.radaee.pdf.Document;
import com.radaee.pdf.Global;
import com.radaee.reader.PDFLayoutView;
import com.radaee.util.PDFAESStream;
import com.radaee.util.PDFThumbView;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;

import androidx.activity.result.b_2;
import app.data.BlockHolder;
import app.data.ItemInfo;
import app.ui.Constants;
import app.ui.DismissHandler2;
import app.ui.FocusChangeHandler;
import app.ui.PdfPageSelectHandler;
import app.ui.PdfResultListener;
import app.ui.PdfToolbarClickListener;
import app.ui.SearchQueryListener;
import app.ui.SpinnerCallback;
import app.ui.ThumbnailLayoutListener;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import pdf.ResultAdapter;
import pdf.SearchTask;
import pdf.TOCExtractor;
import pdf.TocAdapter;
import pdf.TocExeCoroutine;

// The PDF reader: opens the document (a stored .cpdoc through the AES stream), its contents, search and page thumbnails.
public class PdfActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;
    public static int currentPage;
    public static int lastPage;

    public ArrayList<BlockHolder> tocEntries = new ArrayList<>();
    public Document document;
    public String query;
    public SearchTask searchTask;
    public SearchView searchView;
    public PDFLayoutView pdfView;
    public boolean documentModified;
    public View markupPanel;
    public int markupMode;

    public static final class SearchBarHolder {
        public final PdfActivity activity;

        public SearchBarHolder(PdfActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the PDF engine runs only with its licence activated
        if (!Global.Init(this, 2, TOCExtractor.decodeString(""), TOCExtractor.decodeString(""), TOCExtractor.decodeString(""))) {
            finish();
            return;
        }
        setContentView(R.layout.pdf_reader);
        pdfView = findViewById(R.id.pdf_view);
        markupPanel = findViewById(R.id.pdf_markup_panel);
        findViewById(R.id.pdf_search_button).setOnClickListener(new PdfToolbarClickListener(this, 0));
        findViewById(R.id.pdf_outline_button).setOnClickListener(new PdfToolbarClickListener(this, 1));
        findViewById(R.id.pdf_thumbs_button).setOnClickListener(new PdfToolbarClickListener(this, 2));
        findViewById(R.id.pdf_markup_done).setOnClickListener(new PdfToolbarClickListener(this, 3));
        Uri data = getIntent().getData();
        if (data == null || !openDocument(this, data.getPath(), getIntent().getStringExtra(Constants.EXTRA_ACCESS_KEY))) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (searchTask != null) {
            cancelSearch(this);
        }
        if (document != null) {
            document.Close();
        }
        super.onDestroy();
    }

    // opens the file in the reader and extracts its contents in the background
    public static boolean openDocument(PdfActivity activity, String path, String key) {
        Document doc = new Document();
        int result;
        if (path.endsWith(".cpdoc")) {
            PDFAESStream stream = new PDFAESStream();
            stream.open(path, key);
            result = doc.OpenStream(stream, null);
        } else {
            result = doc.Open(path, null);
        }
        if (result != 0) {
            return false;
        }
        activity.document = doc;
        if (activity.pdfView != null) {
            activity.pdfView.PDFOpen(doc);
        }
        Document.Outline first = doc.GetOutlines();
        if (first != null) {
            TOCExtractor extractor = new TOCExtractor(first);
            extractor.listener = new b_2(activity);
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TocExeCoroutine(extractor, null));
        }
        return true;
    }

    public static void cancelSearch(PdfActivity activity) {
        activity.searchTask.stopped = true;
        activity.searchTask.cancel(false);
        activity.searchTask = null;
    }

    public static void toggleSearch(PdfActivity activity) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.pdf_search_sheet);
        RecyclerView list = dialog.findViewById(R.id.pdf_search_results);
        ResultAdapter adapter = new ResultAdapter(activity, new ArrayList<>());
        adapter.listener = new PdfResultListener(activity, dialog);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        SpinnerCallback host = new SpinnerCallback(adapter, (SpinKitView) dialog.findViewById(R.id.pdf_search_spinner));
        activity.searchView = dialog.findViewById(R.id.pdf_search_view);
        activity.searchView.setOnQueryTextListener(new SearchQueryListener(activity, adapter, host));
        activity.searchView.setOnQueryTextFocusChangeListener(new FocusChangeHandler(new SearchBarHolder(activity), 0));
        dialog.show();
    }

    public static void toggleOutline(PdfActivity activity) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.pdf_outline_sheet);
        MultiLevelRecyclerView list = dialog.findViewById(R.id.pdf_outline_list);
        TocAdapter adapter = new TocAdapter(new ArrayList<>(activity.tocEntries), activity, list);
        adapter.listener = new PdfPageSelectHandler(activity, dialog);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        dialog.show();
    }

    public static void toggleThumbnails(PdfActivity activity) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.pdf_thumb_sheet);
        PDFThumbView thumbView = dialog.findViewById(R.id.pdf_thumb_view);
        thumbView.thumbOpen(activity.document);
        thumbView.getViewTreeObserver().addOnGlobalLayoutListener(new ThumbnailLayoutListener(activity, thumbView));
        dialog.setOnDismissListener(new DismissHandler2(thumbView, 0));
        dialog.show();
    }

    // a tapped search hit: the reader goes to its page
    public static void onResultSelected(PdfActivity activity, BottomSheetDialog source, ItemInfo info) {
        activity.pdfView.PDFGotoPage(info.index);
        source.dismiss();
    }
}
