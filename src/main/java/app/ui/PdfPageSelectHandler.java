package app.ui;

import app.data.TocEntry;
import app.outline.OutlineNode;
import com.jalvelin.balasplayer.launch.PdfActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import pdf.ResultAdapter;
import pdf.TocAdapter;

import java.util.List;
import java.util.Objects;

public final class PdfPageSelectHandler implements ResultAdapter.ResultListener, TocAdapter.TocListener {
   public final PdfActivity activity;
   public final BottomSheetDialog dialog;

   public PdfPageSelectHandler(PdfActivity activity, BottomSheetDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   public void gotoSelectedPage(TocEntry blockHolder) {
      Objects.requireNonNull(this.activity);
      if (!blockHolder.isLeaf) {
         // Entries that still have children are not navigated to
         List<OutlineNode> children = ((OutlineNode) blockHolder).children;
         if (children != null && children.size() > 0) {
            return;
         }
      }
      this.activity.pdfView.PDFGotoPage(blockHolder.page);
      this.dialog.dismiss();
   }

   @Override
   public final void gotoPage(TocEntry result) {
      this.gotoSelectedPage(result);
   }

   @Override
   public final void onSelected(TocEntry result) {
      this.gotoSelectedPage(result);
   }

}
