/*
 * Handles an item click in the download list by opening the clicked catalogue file in the owning
 * image fragment, together with the product given at construction. The open is skipped entirely
 * while PlayerApplication.initialized is true.
 */
package app.ui2;

import android.view.View;

import app.files.DownloadListAdapter;
import app.protect.Checks;
import com.jalvelin.balasplayer.app.PlayerApplication;
import com.jalvelin.balasplayer.devicecheck.environment.EnvironmentChecker;
import com.jalvelin.balasplayer.otp.ImageFragment;
import database.ProductEntity;
import database.CatalogueFileEntity;
import debug.DebugLog;

import org.jetbrains.annotations.NotNull;

public final class SelectionCallback implements DownloadListAdapter.OnItemActionListener {
    public final ImageFragment owner;
    public final ProductEntity host;

    @Override
    public final void onClick(@NotNull View view, @NotNull CatalogueFileEntity item, @NotNull String path) {
        Checks.checkNotNullParameter(view, EnvironmentChecker.xorDecode(""));
        DebugLog.log("");
        EnvironmentChecker.xorDecode("");
        // When the flag is set, the click ends here and nothing is opened.
        if (PlayerApplication.initialized) {
            return;
        }
        // openItem is static and receives the owning fragment explicitly, along with the path and
        // item unchanged.
        ImageFragment.openItem(this.owner, path, item, this.host);
    }

    public SelectionCallback(ImageFragment owner, ProductEntity host) {
        this.owner = owner;
        this.host = host;
    }
}
