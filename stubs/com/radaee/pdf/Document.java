// Stand-in for the Radaee PDF SDK's Document (the SDK is not on Maven Central): opening, pages and the
// outline are handed on to Apache PDFBox.
package com.radaee.pdf;

import com.radaee.util.PDFAESStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;

import java.io.File;

public class Document {
    PDDocument doc;

    // 0 when the document's bytes opened, -1 when they could not be read
    public int OpenMem(byte[] data, String password) {
        try {
            doc = PDDocument.load(data, password == null ? "" : password);
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    public int OpenStream(PDFAESStream stream, String password) {
        try {
            doc = PDDocument.load(stream.readAll(), password == null ? "" : password);
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    public int GetPageCount() {
        return doc.getNumberOfPages();
    }

    public Page GetPage(int index) {
        return new Page(doc, index);
    }

    // the first top-level entry of the contents, or null
    public Outline GetOutlines() {
        PDDocumentOutline outline = doc.getDocumentCatalog().getDocumentOutline();
        return outline == null ? Outline.of(this, null) : Outline.of(this, outline.getFirstChild());
    }

    // writes the document, with its changes, to another file; rem_sec drops its security
    public boolean SaveAs(String dst, boolean rem_sec) {
        try {
            doc.setAllSecurityToBeRemoved(rem_sec);
            doc.save(new File(dst));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void Close() {
        try {
            if (doc != null) {
                doc.close();
            }
        } catch (Exception ignored) {
        }
        doc = null;
    }

    public static class Outline {
        final Document owner;
        final PDOutlineItem item;

        Outline(Document owner, PDOutlineItem item) {
            this.owner = owner;
            this.item = item;
        }

        static Outline of(Document owner, PDOutlineItem item) {
            return item == null ? null : new Outline(owner, item);
        }

        public Outline GetNext() {
            return of(owner, item.getNextSibling());
        }

        public Outline GetChild() {
            return of(owner, item.getFirstChild());
        }

        public String GetTitle() {
            return item.getTitle();
        }

        // page index of the entry's destination, -1 when it has none
        public int GetDest() {
            try {
                PDPage page = item.findDestinationPage(owner.doc);
                return page == null ? -1 : owner.doc.getPages().indexOf(page);
            } catch (Exception e) {
                return -1;
            }
        }
    }
}
