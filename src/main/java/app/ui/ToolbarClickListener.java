package app.ui;

import android.view.View;

import androidx.core.view.GravityCompat;

import app.log.ErrorLogger;
import com.jalvelin.balasplayer.app.PlayerApplication;
import com.jalvelin.balasplayer.launch.PdfActivity;

import java.util.Objects;

public final class ToolbarClickListener implements View.OnClickListener {
   public final PdfActivity activity;
   public final int kind;

   public ToolbarClickListener(PdfActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         PdfActivity drawerActivity = this.activity;
         if (drawerActivity.drawerLayout.isDrawerVisible(GravityCompat.START)) {
            drawerActivity.drawerLayout.closeDrawer(GravityCompat.START);
         } else {
            drawerActivity.drawerLayout.openDrawer(GravityCompat.START);
         }
         break;
      case 1:
         PdfActivity.showPreviousPage(this.activity);
         break;
      case 2:
         PdfActivity.showNextPage(this.activity);
         break;
      case 3:
         PdfActivity.toggleThumbnails(this.activity);
         break;
      case 4:
         PdfActivity.toggleOutline(this.activity);
         break;
      case 5:
         PdfActivity.shareDocument(this.activity);
         break;
      default:
         PdfActivity annotActivity = this.activity;
         Objects.requireNonNull(annotActivity);

         try {
            if (annotActivity.markupMode != 6) {
               annotActivity.pdfView.PDFSetSelect();
            } else {
               annotActivity.pdfView.PDFSetNote(2);
            }

            annotActivity.markupPanel.setVisibility(View.GONE);
            annotActivity.markupMode = 0;
            annotActivity.pdfView.PDFEndAnnot();
         } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(PlayerApplication.instance, e);
         }
      }

   }
}
