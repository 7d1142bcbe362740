// Stand-in for the Radaee PDF SDK's Page (the SDK is not on Maven Central): the page's text and search are
// handed on to Apache PDFBox; character indices are offsets in the page text PDFBox extracts. Its annotations are the
// document's own, in PDF points (origin at the page's lower left).
package com.radaee.pdf;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.text.PDFTextStripper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Page {
    final PDDocument doc;
    final int index;
    String text;

    Page(PDDocument doc, int index) {
        this.doc = doc;
        this.index = index;
    }

    // loads the page's text objects
    public boolean ObjsStart() {
        try {
            PDFTextStripper stripper = new PDFTextStripper();
            stripper.setStartPage(index + 1);
            stripper.setEndPage(index + 1);
            text = stripper.getText(doc);
            return true;
        } catch (Exception e) {
            text = "";
            return false;
        }
    }

    public String ObjsGetString(int from, int to) {
        from = Math.min(from, text.length());
        to = Math.max(from, Math.min(to, text.length()));
        return text.substring(from, to);
    }

    // the hits of str on this page, or null when there is none
    public Finder FindOpen(String str, boolean matchCase, boolean wholeWord) {
        String hay = matchCase ? text : text.toLowerCase(Locale.ROOT);
        String needle = matchCase ? str : str.toLowerCase(Locale.ROOT);
        ArrayList<Integer> starts = new ArrayList<>();
        if (needle.isEmpty()) {
            return null;
        }
        for (int i = hay.indexOf(needle); i >= 0; i = hay.indexOf(needle, i + needle.length())) {
            int end = i + needle.length();
            if (!wholeWord || ((i == 0 || !Character.isLetterOrDigit(hay.charAt(i - 1)))
                    && (end == hay.length() || !Character.isLetterOrDigit(hay.charAt(end))))) {
                starts.add(i);
            }
        }
        return starts.isEmpty() ? null : new Finder(starts, needle.length());
    }

    public void Close() {
        text = null;
    }

    public float GetWidth() {
        return doc.getPage(index).getMediaBox().getWidth();
    }

    public float GetHeight() {
        return doc.getPage(index).getMediaBox().getHeight();
    }

    // the topmost annotation whose rectangle holds the point, or null
    public Annotation GetAnnotAt(float x, float y) {
        try {
            List<PDAnnotation> annots = doc.getPage(index).getAnnotations();
            for (int i = annots.size() - 1; i >= 0; i--) {
                PDRectangle rect = annots.get(i).getRectangle();
                if (rect != null && rect.contains(x, y)) {
                    return new Annotation(annots.get(i));
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public class Finder {
        final ArrayList<Integer> starts;
        final int length;

        Finder(ArrayList<Integer> starts, int length) {
            this.starts = starts;
            this.length = length;
        }

        public int GetCount() {
            return starts.size();
        }

        public int GetFirstChar(int i) {
            return starts.get(i);
        }

        public int GetEndChar(int i) {
            return starts.get(i) + length;
        }

        public void Close() {
            starts.clear();
        }
    }

    public class Annotation {
        final PDAnnotation annot;

        Annotation(PDAnnotation annot) {
            this.annot = annot;
        }

        public String GetPopupText() {
            return annot.getContents();
        }

        public boolean SetPopupText(String text) {
            annot.setContents(text);
            return true;
        }

        public boolean SetModifyDate(String date) {
            annot.setModifiedDate(date);
            return true;
        }

        public boolean RemoveFromPage() {
            try {
                return doc.getPage(index).getAnnotations().remove(annot);
            } catch (Exception e) {
                return false;
            }
        }
    }
}
