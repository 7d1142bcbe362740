/*
 * Task callback that copies the CatalogueViewModel's nested catalogue into four database tables
 * and then publishes it. run walks the tree one level at a time: companies go to the group table,
 * their children to the section table, those children's children to the entry table, and the next
 * level to the leaf table. Each table is cleared just before its own insert. onComplete then calls
 * the checks, starts a file import on the IO dispatcher, and pushes the items and a finished state
 * to the view model.
 */
package app.video;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import android.app.Application;

import app.check.ResultCallbacks;
import app.fileimport.FileImportJob;
import app.identity.SignatureBuilder;
import app.protect.Checks;
import com.jalvelin.balasplayer.data.room.AppDatabase;
import database.SectionEntity;
import database.CompanyEntity;
import database.ProductEntity;
import logging.DebugLog;
import storage.DataStore;
import storage.IntentActionHelper;

import java.util.ArrayList;

public final class SyncAllCallback implements IntentActionHelper.TaskCallback {
    public final CatalogueViewModel viewModel;

    public SyncAllCallback(CatalogueViewModel syncViewModel) {
        this.viewModel = syncViewModel;
    }

    @Override
    public final void run() {
        AppDatabase db = DataStore.getAppDatabase(this.viewModel.getApplication());
        db.groupDao().deleteAll();
        db.groupDao().insertAll(this.viewModel.items);
        // Each level is replaced with the children collected from the level above
        ArrayList products = new ArrayList();
        ArrayList companies = this.viewModel.items;
        int size = companies.size();
        // Example: two companies with 3 and 1 children give a four-element list here. The next
        // level is gathered from those four.
        for (int i = 0; i < size; i++) {
            products.addAll(((CompanyEntity) companies.get(i)).items);
        }
        // Each table is emptied right before its own insert. If a step throws midway, earlier
        // tables already hold the new rows while later ones still hold the old.
        db.sectionDao().deleteAll();
        db.sectionDao().insertAll(products);
        ArrayList sections = new ArrayList();
        int size2 = products.size();
        for (int i2 = 0; i2 < size2; i2++) {
            sections.addAll(((ProductEntity) products.get(i2)).items);
        }
        db.entryDao().deleteAll();
        db.entryDao().insertAll(sections);
        ArrayList files = new ArrayList();
        int size3 = sections.size();
        for (int i3 = 0; i3 < size3; i3++) {
            files.addAll(((SectionEntity) sections.get(i3)).items);
        }
        db.leafDao().deleteAll();
        db.leafDao().insertAll(files);
    }

    @Override
    public final void onComplete() {
        Application application = this.viewModel.getApplication();
        Checks.verify(application, DebugLog.message(""));
        SignatureBuilder.xorDecode("");
        // The import is launched and not awaited. companies and state are set right after it
        // starts.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FileImportJob(application, null));
        CatalogueViewModel syncViewModel = this.viewModel;
        // setValue requires the main thread, so onComplete must be called there.
        syncViewModel.companies.setValue(syncViewModel.items);
        this.viewModel.state.setValue(ResultCallbacks.State.INSTANCE);
    }
}
