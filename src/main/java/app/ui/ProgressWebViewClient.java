package app.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import org.jetbrains.annotations.Nullable;

public final class ProgressWebViewClient extends WebViewClient {
   public final ProgressBar progressBar;

   public ProgressWebViewClient(ProgressBar progressBar) {
      super();
      this.progressBar = progressBar;
   }

   @Override
   public final void onPageFinished(@Nullable WebView view, @Nullable String url) {
      super.onPageFinished(view, url);
      this.progressBar.setVisibility(View.GONE);
   }
}
