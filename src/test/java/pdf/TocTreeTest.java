package pdf;

import static org.junit.Assert.assertEquals;

import com.radaee.pdf.Document;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.junit.Test;

import java.io.File;

import app.data.BlockHolder;

// The contents tree the reader shows is built from the document's outline, with levels and pages.
public class TocTreeTest {
    private static PDOutlineItem item(PDDocument doc, String title, int page) {
        PDOutlineItem item = new PDOutlineItem();
        item.setTitle(title);
        item.setDestination(doc.getPage(page));
        return item;
    }

    @Test
    public void outlineBecomesTheContentsTree() throws Exception {
        File file = File.createTempFile("book", ".pdf");
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < 3; i++) {
                doc.addPage(new PDPage());
            }
            PDDocumentOutline outline = new PDDocumentOutline();
            doc.getDocumentCatalog().setDocumentOutline(outline);
            PDOutlineItem chapter1 = item(doc, "Chapter 1", 0);
            chapter1.addLast(item(doc, "Section 1.1", 1));
            outline.addLast(chapter1);
            outline.addLast(item(doc, "Chapter 2", 2));
            doc.save(file);
        }
        Document document = new Document();
        assertEquals(0, document.Open(file.getPath(), null));
        TOCExtractor extractor = new TOCExtractor(document.GetOutlines());
        TOCExtractor.collect(extractor, extractor.outline);

        assertEquals(2, extractor.entries.size());
        BlockHolder chapter1 = extractor.entries.get(0);
        assertEquals("Chapter 1", chapter1.title);
        assertEquals(0, chapter1.selectedIndex);
        assertEquals(1, chapter1.size);
        BlockHolder section = chapter1.items.get(0);
        assertEquals("Section 1.1", section.title);
        assertEquals(1, section.selectedIndex);
        assertEquals(2, section.size);
        assertEquals(chapter1.items, chapter1.children);
        assertEquals(2, extractor.entries.get(1).selectedIndex);
        assertEquals(0, extractor.entries.get(1).items.size());
    }
}
