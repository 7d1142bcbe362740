package pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvelin.balasplayer.launch.PdfActivity;
import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.app.PlayerApplication;
import com.multilevelview.MultiLevelRecyclerView;
import com.radaee.pdf.Global;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationText;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.data.CountryCodeRecord;
import app.data.SearchHit;
import app.fileimport.FileImportTest;
import app.storage.BackgroundTask;
import app.storage.DataStore;
import com.jalvelin.balasplayer.launch.OpenedFile;
import database.ProductEntity;
import database.CatalogueFileEntity;

// The PDF reader, opened from its product's screen (OpenedFile) behind its licence check, which refuses here: contents,
// search, toolbar and drawer, markup, annotations, watermark, last page.
@RunWith(RobolectricTestRunner.class)
public class PdfReaderTest {
    private org.robolectric.android.controller.ActivityController<PdfActivity> controller;
    private PdfActivity activity;
    private File pdf;
    private ProductEntity product;
    private final java.util.List<Integer> inserted = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        pdf = File.createTempFile("book", ".pdf");
        Files.write(pdf.toPath(), makePdf());
        Global.dark_mode = false;
    }

    // the reader started with the Intent the open path gives, and its screen as it stands once the licence check has passed
    private boolean open(CatalogueFileEntity file, String watermark, String text) throws Exception {
        product = OpenedFile.store(5, file);
        Intent intent = OpenedFile.intent(file, product, watermark, text);
        assertEquals(PdfActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(PdfActivity.class, intent);
        activity = controller.get();
        return PdfActivity.showReader(activity);
    }

    private void open() throws Exception {
        assertTrue(open(OpenedFile.file(9, 3, pdf), "false", ""));
    }

    // three pages: "alpha beta", "beta", "gamma alpha"; contents Chapter 1 (Section 1.1) and Chapter 2; two notes on the first page
    public static byte[] makePdf() throws Exception {
        try (PDDocument doc = new PDDocument()) {
            String[] texts = {"alpha beta", "beta", "gamma alpha"};
            for (String text : texts) {
                PDPage page = new PDPage();
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.beginText();
                    cs.setFont(PDType1Font.HELVETICA, 12);
                    cs.newLineAtOffset(50, 700);
                    cs.showText(text);
                    cs.endText();
                }
            }
            doc.getPage(0).getAnnotations().add(note("first note", 100));
            doc.getPage(0).getAnnotations().add(note("second note", 300));
            PDDocumentOutline outline = new PDDocumentOutline();
            doc.getDocumentCatalog().setDocumentOutline(outline);
            PDOutlineItem chapter1 = item(doc, "Chapter 1", 0);
            chapter1.addLast(item(doc, "Section 1.1", 1));
            outline.addLast(chapter1);
            outline.addLast(item(doc, "Chapter 2", 2));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        }
    }

    private static PDOutlineItem item(PDDocument doc, String title, int page) {
        PDOutlineItem item = new PDOutlineItem();
        item.setTitle(title);
        item.setDestination(doc.getPage(page));
        return item;
    }

    private static PDAnnotation note(String text, float x) {
        PDAnnotationText note = new PDAnnotationText();
        note.setRectangle(new PDRectangle(x, 600, 50, 50));
        note.setContents(text);
        return note;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends RecyclerView> T laidOut(T list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void licenceRefusedClosesTheReader() throws Exception {
        open();
        assertTrue(controller.create().get().isFinishing());
    }

    private MultiLevelRecyclerView contents() {
        click(R.id.pdf_outline_button);
        return laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.pdf_outline_list));
    }

    // The contents tree opens and closes its entries and goes to their pages; opened again, it shows them closed.
    @Test
    public void outlineShowsTheContentsTreeAndGoesToPages() throws Exception {
        open();
        waitFor(() -> !activity.tocEntries.isEmpty());
        MultiLevelRecyclerView list = contents();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Chapter 1", ((TextView) list.getChildAt(0).findViewById(0x7f0a0465)).getText().toString());
        assertEquals("Chapter 2", ((TextView) list.getChildAt(1).findViewById(0x7f0a01fa)).getText().toString());

        list.getChildAt(0).findViewById(0x7f0a0462).performClick();
        laidOut(list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Section 1.1", ((TextView) list.getChildAt(1).findViewById(0x7f0a045b)).getText().toString());

        list.getChildAt(0).performClick();  // an entry with children opens no page
        assertEquals(0, activity.pdfView.PDFGetCurrPage());
        list.getChildAt(1).performClick();
        assertEquals(1, activity.pdfView.PDFGetCurrPage());

        list = contents();
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(0x7f0a0462).performClick();
        laidOut(list);
        assertEquals(3, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(0x7f0a0462).performClick();
        laidOut(list);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    private ResultAdapter search(String word) throws Exception {
        open();
        click(R.id.pdf_search_button);
        RecyclerView results = ShadowDialog.getLatestDialog().findViewById(R.id.pdf_search_results);
        results.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        activity.searchView.setQuery(word, true);
        SearchTask task = activity.searchTask;
        waitFor(() -> task.getStatus() == android.os.AsyncTask.Status.FINISHED);
        assertEquals(android.os.AsyncTask.Status.FINISHED, task.getStatus());
        assertFalse(task.isCancelled());
        laidOut(results);
        return (ResultAdapter) results.getAdapter();
    }

    @Test
    public void searchListsHitsWithTheirPages() throws Exception {
        ResultAdapter adapter = search("alpha");
        assertEquals(2, adapter.getItemCount());
        SearchHit first = adapter.items.get(0);
        assertEquals(0, first.page);
        assertEquals("alpha", first.match);
        assertEquals(2, adapter.items.get(1).page);
        assertTrue(adapter.items.get(1).before.endsWith("gamma "));  // fewer than 10 characters before the hit
        assertEquals(java.util.Arrays.asList(0, 1), inserted);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.pdf_search_results);
        assertEquals("3", ((TextView) list.getChildAt(1).findViewById(0x7f0a030a)).getText().toString());
        list.getChildAt(1).performClick();
        assertEquals(2, activity.pdfView.PDFGetCurrPage());
    }

    @Test
    public void searchWithNoHitShowsNone() throws Exception {
        assertEquals(0, search("zebra").getItemCount());
        closeSheet();
    }

    // A stored .cpdoc opens with its key only (its product's, OpenedFile.KEY)
    @Test
    public void storedCpdocOpensWithItsKeyOnly() throws Exception {
        File stored = File.createTempFile("book", ".cpdoc");
        CatalogueFileEntity file = OpenedFile.file(9, 3, stored);
        Files.write(stored.toPath(), encrypt(Files.readAllBytes(pdf.toPath()), OpenedFile.IV));
        assertFalse(open(file, "false", ""));
        Files.write(stored.toPath(), encrypt(Files.readAllBytes(pdf.toPath()), OpenedFile.KEY));
        assertTrue(open(file, "false", ""));
        assertEquals(3, activity.document.GetPageCount());
    }

    // a document as the server holds it, encrypted under the key it opens with
    public static byte[] encrypt(byte[] document, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher.doFinal(document);
    }

    // A PDF imported in place is stored as its document's content:// uri (as the picked folder's provider serves it) and opens
    @Test
    public void aPdfImportedInPlaceOpens() throws Exception {
        FileImportTest.root = Files.createTempDirectory("picked").toFile();
        Files.copy(pdf.toPath(), new File(FileImportTest.root, "book.pdf").toPath());
        Robolectric.buildContentProvider(FileImportTest.FolderProvider.class).create(FileImportTest.AUTHORITY);
        CatalogueFileEntity file = OpenedFile.file(9, 3, pdf);
        file.destination = DocumentsContract.buildDocumentUriUsingTree(DocumentsContract.buildTreeDocumentUri(FileImportTest.AUTHORITY, "root"), "book.pdf").toString();
        assertTrue(open(file, "false", ""));
        assertEquals(3, activity.document.GetPageCount());
    }

    // Closed, the reader lets the search's hits and its product's rows open again
    @Test
    public void hitsAndRowsOpenAgainOnceTheReaderIsClosed() throws Exception {
        open();
        PlayerApplication.initialized = true; // as the open path (ImageFragment.launchMedia) leaves it for the viewer it starts
        controller.create().destroy();
        assertTrue(OpenedFile.opensAgain(product));
    }

    @Test
    public void toolbarTurnsPagesAndOpensTheDrawer() throws Exception {
        open();
        for (int i = 0; i < 3; i++) {
            click(R.id.pdf_next_button);
        }
        assertEquals(2, activity.pdfView.PDFGetCurrPage());
        click(R.id.pdf_prev_button);
        assertEquals(1, activity.pdfView.PDFGetCurrPage());
        click(R.id.pdf_menu_button);
        assertTrue(activity.drawerLayout.isDrawerVisible(GravityCompat.START));
        click(R.id.pdf_menu_button);
        assertFalse(activity.drawerLayout.isDrawerVisible(GravityCompat.START));
    }

    // The drawer's contents and pages (its share: tappedAnnotationIsEditedOrDeletedInItsSheet)
    @Test
    public void drawerOpensContentsAndPages() throws Exception {
        open();
        waitFor(() -> !activity.tocEntries.isEmpty());
        click(R.id.pdf_contents_item);
        assertEquals(2, ((MultiLevelRecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.pdf_outline_list)).getAdapter().getItemCount());
        closeSheet();
        click(R.id.pdf_pages_item);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.pdf_thumb_view) != null);
        closeSheet();
    }

    // A markup chosen in the drawer shows the panel; its Done applies the markup, which marks the document modified
    // (PdfPageController), and its Cancel ends it with the document as it was
    @Test
    public void markupFromTheDrawerIsAppliedOrCancelledInItsPanel() throws Exception {
        open();
        click(R.id.pdf_note_item);
        assertEquals(6, activity.markupMode);
        assertEquals(View.VISIBLE, activity.markupPanel.getVisibility());
        click(R.id.pdf_markup_cancel);
        assertEquals(View.GONE, activity.markupPanel.getVisibility());
        assertEquals(0, activity.markupMode);
        assertFalse(activity.documentModified);

        click(R.id.pdf_underline_item);
        assertEquals(4, activity.markupMode);
        assertEquals(View.VISIBLE, activity.markupPanel.getVisibility());
        click(R.id.pdf_markup_done);
        assertEquals(View.GONE, activity.markupPanel.getVisibility());
        assertEquals(0, activity.markupMode);
        assertTrue(activity.documentModified);
    }

    // each sheet's Close (DialogClickListener) closes it
    private void closeSheet() {
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.pdf_sheet_close).performClick();
        assertFalse(sheet.isShowing());
    }

    // a tap at (x, y) in points on the first page, drawn across the view at one pixel a point
    private EditText tapNote(float x, float y) {
        activity.pdfView.measure(View.MeasureSpec.makeMeasureSpec(612, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(792, View.MeasureSpec.EXACTLY));
        activity.pdfView.layout(0, 0, 612, 792);
        activity.pdfView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 792 - y, 0));
        activity.pdfView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 792 - y, 0));
        return ShadowDialog.getLatestDialog().findViewById(R.id.pdf_annot_text);
    }

    // A tapped note's sheet shows its text: Close leaves it, Save writes the new text, Delete removes the note (the other
    // stays), as the document shared from the drawer shows (a PDF that another app can read); leaving after a change asks first
    @Test
    public void tappedAnnotationIsEditedOrDeletedInItsSheet() throws Exception {
        open();
        EditText text = tapNote(120, 620);
        assertEquals("first note", text.getText().toString());
        text.setText("changed");
        closeSheet();
        assertFalse(activity.documentModified);
        text = tapNote(120, 620);
        assertEquals("first note", text.getText().toString());
        text.setText("edited note");
        ShadowDialog.getLatestDialog().findViewById(R.id.pdf_annot_save).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.documentModified);
        assertEquals("second note", tapNote(320, 620).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.pdf_annot_delete).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(R.id.pdf_share_button);
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("application/pdf", shared.getType());
        Uri uri = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        try (PDDocument document = PDDocument.load(activity.getContentResolver().openInputStream(uri))) {
            assertEquals(3, document.getNumberOfPages());
            List<PDAnnotation> notes = document.getPage(0).getAnnotations();
            assertEquals(1, notes.size());
            assertEquals("edited note", notes.get(0).getContents());
        }

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.primaryButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void viewTogglesSwitchBackgroundAndPageMode() throws Exception {
        open();
        click(R.id.pdf_night_toggle);
        assertTrue(Global.dark_mode);
        assertEquals(ContextCompat.getColor(activity, R.color.pdf_bg_dark), ((ColorDrawable) activity.pdfView.getBackground()).getColor());
        click(R.id.pdf_night_toggle);
        assertFalse(Global.dark_mode);
        assertEquals(ContextCompat.getColor(activity, R.color.pdf_bg_light), ((ColorDrawable) activity.pdfView.getBackground()).getColor());
        click(R.id.pdf_view_toggle);
        assertEquals(3, activity.viewMode);
        click(R.id.pdf_view_toggle);
        assertEquals(6, activity.viewMode);
        click(R.id.pdf_view_toggle);
        assertEquals(3, activity.viewMode);
    }

    @Test
    public void watermarkShowsTheStoredUsersField() throws Exception {
        CountryCodeRecord record = new CountryCodeRecord(0, "IR", "ir", "### ### ####", "Asia/Tehran", "+98", "Iran");
        DataStore.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables(); // on the tasks' thread, before the insert
        BackgroundTask.executor.submit(() -> DataStore.getDatabase(RuntimeEnvironment.getApplication()).countryDao().insert(record)).get();
        assertTrue(open(OpenedFile.file(9, 3, pdf), "true", "5"));
        TextView field = activity.findViewById(R.id.pdf_watermark_text);
        waitFor(() -> field.getVisibility() == View.VISIBLE);
        assertEquals("Iran+98", field.getText().toString());
    }

    @Test
    public void lastPageIsOfferedOnOpeningAndSavedOnClosing() throws Exception {
        DataStore.getStore(RuntimeEnvironment.getApplication()).clearAllTables();
        BackgroundTask.executor.submit(() -> { }).get();
        CatalogueFileEntity file = OpenedFile.file(9, 3, pdf);
        file.valueR = 2L;
        assertTrue(open(file, "false", ""));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.message_text) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.primaryButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.pdfView.PDFGetCurrPage());

        click(R.id.pdf_prev_button);
        controller.create().destroy(); // created only now: its licence check refuses and finishes, and no dialog shows on a finishing screen
        assertEquals(1L, (long) BackgroundTask.executor.submit(() -> DataStore.getStore(activity).positionDao().findById(9L).valueR).get());
    }
}
