package com.jalvelin.balasplayer.launch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.app.PlayerApplication;
import com.multilevelview.MultiLevelRecyclerView;
import com.radaee.pdf.Document;
import com.radaee.pdf.Global;
import com.radaee.reader.PDFLayoutView;
import com.radaee.util.PDFAESStream;
import com.radaee.util.PDFThumbView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.ByteStreamsKt;

import androidx.activity.result.OwnerCallbacks;
import database.CatalogueFileEntity;
import app.data.TocEntry;
import app.data.SearchHit;
import app.ui.Constants;
import app.ui.DialogClickListener;
import app.ui.ThumbPanelDismissListener;
import app.ui.FinishOnConfirmListener;
import app.crypto.DialogHelper;
import app.storage.BackgroundTask;
import app.storage.DataStore;
import app.ui.FocusChangeHandler;
import app.ui.InfoFieldBinder;
import app.ui.PdfPageController;
import app.ui.PdfPageSelectHandler;
import app.ui.PdfResultListener;
import app.ui.PageScrollCallback;
import app.ui.PdfToolbarClickListener;
import app.ui.ResumePositionTask;
import app.ui.SearchQueryListener;
import app.ui.SpinnerCallback;
import app.ui.ThumbnailLayoutListener;
import app.ui.ToolbarClickListener;
import app.ui.ViewToggleClickListener;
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
    public static int currentPage;
    public static int lastPage;

    public ArrayList<TocEntry> tocEntries = new ArrayList<>();
    public Document document;
    public String query;
    public SearchTask searchTask;
    public SearchView searchView;
    public PDFLayoutView pdfView;
    public boolean documentModified;
    public View markupPanel;
    public int markupMode;
    public DrawerLayout drawerLayout;
    public int viewMode;
    public long targetPage;
    public long itemId = -1;
    public final Context context = this;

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
        if (!showReader(this)) {
            finish();
        }
    }

    // the reader's screen: toolbar, drawer, markup panel and the user's watermark field, then the document
    public static boolean showReader(PdfActivity activity) {
        activity.setContentView(R.layout.pdf_reader);
        activity.pdfView = activity.findViewById(R.id.pdf_view);
        activity.markupPanel = activity.findViewById(R.id.pdf_markup_panel);
        activity.drawerLayout = activity.findViewById(R.id.pdf_drawer);
        activity.findViewById(R.id.pdf_menu_button).setOnClickListener(new ToolbarClickListener(activity, 0));
        activity.findViewById(R.id.pdf_prev_button).setOnClickListener(new ToolbarClickListener(activity, 1));
        activity.findViewById(R.id.pdf_next_button).setOnClickListener(new ToolbarClickListener(activity, 2));
        activity.findViewById(R.id.pdf_pages_item).setOnClickListener(new ToolbarClickListener(activity, 3));
        activity.findViewById(R.id.pdf_contents_item).setOnClickListener(new ToolbarClickListener(activity, 4));
        activity.findViewById(R.id.pdf_share_button).setOnClickListener(new ToolbarClickListener(activity, 5));
        activity.findViewById(R.id.pdf_markup_cancel).setOnClickListener(new ToolbarClickListener(activity, 6));
        activity.findViewById(R.id.pdf_search_button).setOnClickListener(new PdfToolbarClickListener(activity, 0));
        activity.findViewById(R.id.pdf_outline_button).setOnClickListener(new PdfToolbarClickListener(activity, 1));
        activity.findViewById(R.id.pdf_thumbs_button).setOnClickListener(new PdfToolbarClickListener(activity, 2));
        activity.findViewById(R.id.pdf_markup_done).setOnClickListener(new PdfToolbarClickListener(activity, 3));
        int[] markups = {R.id.pdf_highlight_item, R.id.pdf_underline_item, R.id.pdf_strikeout_item, R.id.pdf_note_item};
        for (int i = 0; i < markups.length; i++) {
            int mode = 3 + i;
            activity.findViewById(markups[i]).setOnClickListener(view -> startMarkup(activity, mode));
        }
        ImageView night = activity.findViewById(R.id.pdf_night_toggle);
        night.setOnClickListener(new ViewToggleClickListener(activity, night, 0));
        ImageView perPage = activity.findViewById(R.id.pdf_view_toggle);
        perPage.setOnClickListener(new ViewToggleClickListener(activity, perPage, 1));
        Intent intent = activity.getIntent();
        if (intent.getBooleanExtra(Constants.EXTRA_WATERMARK_ENABLED, false)) {
            new BackgroundTask(new InfoFieldBinder(activity, intent.getStringExtra(Constants.EXTRA_MOBILE_WATERMARK_TEXT),
                    (TextView) activity.findViewById(R.id.pdf_watermark_text), (ImageView) activity.findViewById(R.id.pdf_watermark_image))).execute();
        }
        Uri data = intent.getData();
        if (data == null || !openDocument(activity, data, intent.getStringExtra(Constants.EXTRA_ACCESS_KEY))) {
            return false;
        }
        activity.itemId = intent.getLongExtra(Constants.EXTRA_ITEM_ID, -1);
        // the page saved when the document was last closed is offered
        new BackgroundTask(new BackgroundTask.TaskCallback() {
            @Override
            public void doInBackground() {
                CatalogueFileEntity entity = DataStore.getStore(activity).positionDao().findById(activity.itemId);
                activity.targetPage = entity == null ? 0 : entity.valueR;
            }

            @Override
            public void onComplete() {
                if (activity.targetPage > 0) {
                    DialogHelper.showDeleteAlert(activity, new PageScrollCallback(activity));
                }
            }
        }).execute();
        return true;
    }

    @Override
    public void onDestroy() {
        PlayerApplication.initialized = false;
        if (searchTask != null) {
            cancelSearch(this);
        }
        if (document != null) {
            new BackgroundTask(new ResumePositionTask(this, itemId, pdfView.PDFGetCurrPage())).execute();
            document.Close();
        }
        super.onDestroy();
    }

    // leaving a document whose pages were changed asks first (FinishOnConfirmListener)
    @Override
    public void onBackPressed() {
        if (documentModified) {
            DialogHelper.showConfirmAlert(this, new FinishOnConfirmListener(this));
            return;
        }
        super.onBackPressed();
    }

    // opens the document in the reader (a file, or one imported in place: a content:// uri, read through the ContentResolver)
    // and extracts its contents in the background
    public static boolean openDocument(PdfActivity activity, Uri data, String key) {
        Document doc = new Document();
        int result;
        try (InputStream in = activity.getContentResolver().openInputStream(data)) {
            if (data.getPath().endsWith(".cpdoc")) {
                PDFAESStream stream = new PDFAESStream();
                stream.open(in, key);
                result = doc.OpenStream(stream, null);
            } else {
                result = doc.OpenMem(ByteStreamsKt.readBytes(in), null);
            }
        } catch (IOException e) {
            return false;
        }
        if (result != 0) {
            return false;
        }
        activity.document = doc;
        if (activity.pdfView != null) {
            activity.pdfView.PDFOpen(doc, new PdfPageController(activity));
        }
        Document.Outline first = doc.GetOutlines();
        if (first != null) {
            TOCExtractor extractor = new TOCExtractor(first);
            extractor.listener = new OwnerCallbacks(activity);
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
        dialog.findViewById(R.id.pdf_sheet_close).setOnClickListener(new DialogClickListener(dialog, 1));
        dialog.show();
    }

    public static void toggleOutline(PdfActivity activity) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.pdf_outline_sheet);
        MultiLevelRecyclerView list = dialog.findViewById(R.id.pdf_outline_list);
        collapse(activity.tocEntries); // a new sheet shows the entries closed
        TocAdapter adapter = new TocAdapter(new ArrayList<>(activity.tocEntries), activity, list);
        adapter.listener = new PdfPageSelectHandler(activity, dialog);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        dialog.findViewById(R.id.pdf_sheet_close).setOnClickListener(new DialogClickListener(dialog, 1));
        dialog.show();
    }

    private static void collapse(List<TocEntry> entries) {
        for (TocEntry entry : entries) {
            entry.expanded = false;
            collapse(entry.items);
        }
    }

    // a markup mode (3 highlight, 4 underline, 5 strikeout of the text selected, 6 a note): the view takes its selection
    // or note mode, and the panel's Done (PdfToolbarClickListener) applies it, its Cancel (ToolbarClickListener) ends it
    public static void startMarkup(PdfActivity activity, int mode) {
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        activity.markupMode = mode;
        if (mode == 6) {
            activity.pdfView.PDFSetNote(0);
        } else {
            activity.pdfView.PDFSetSelect();
        }
        activity.markupPanel.setVisibility(View.VISIBLE);
    }

    public static void toggleThumbnails(PdfActivity activity) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.pdf_thumb_sheet);
        PDFThumbView thumbView = dialog.findViewById(R.id.pdf_thumb_view);
        thumbView.thumbOpen(activity.document);
        thumbView.getViewTreeObserver().addOnGlobalLayoutListener(new ThumbnailLayoutListener(activity, thumbView));
        dialog.setOnDismissListener(new ThumbPanelDismissListener(thumbView, 0));
        dialog.findViewById(R.id.pdf_sheet_close).setOnClickListener(new DialogClickListener(dialog, 1));
        dialog.show();
    }

    // a tapped search hit: the reader goes to its page
    public static void onResultSelected(PdfActivity activity, BottomSheetDialog source, SearchHit info) {
        activity.pdfView.PDFGotoPage(info.page);
        source.dismiss();
    }

    public static void showPreviousPage(PdfActivity activity) {
        activity.pdfView.PDFGotoPage(activity.pdfView.PDFGetCurrPage() - 1);
    }

    public static void showNextPage(PdfActivity activity) {
        activity.pdfView.PDFGotoPage(activity.pdfView.PDFGetCurrPage() + 1);
    }

    // hands the opened document, a PDF with its markup, on to another app through the app's file provider
    public static void shareDocument(PdfActivity activity) {
        File shared = new File(activity.getCacheDir(), "shared/" + activity.getIntent().getData().getLastPathSegment().replaceAll("\\.[^.]*$", "") + ".pdf");
        shared.getParentFile().mkdirs();
        if (!activity.document.SaveAs(shared.getPath(), true)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".files", shared));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    // shows one of the user's fields over the page
    public static void setFieldText(PdfActivity activity, TextView view, String text) {
        view.setText(text);
        view.setVisibility(View.VISIBLE);
    }
}
