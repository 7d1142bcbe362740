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
import database.SsEntity;
import database.CccEntity;
import database.EeEntity;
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
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = this.viewModel.items;
        int size = arrayList2.size();
        for (int i = 0; i < size; i++) {
            arrayList.addAll(((CccEntity) arrayList2.get(i)).items);
        }
        db.sectionDao().deleteAll();
        db.sectionDao().insertAll(arrayList);
        ArrayList arrayList3 = new ArrayList();
        int size2 = arrayList.size();
        for (int i2 = 0; i2 < size2; i2++) {
            arrayList3.addAll(((EeEntity) arrayList.get(i2)).items);
        }
        db.entryDao().deleteAll();
        db.entryDao().insertAll(arrayList3);
        ArrayList arrayList4 = new ArrayList();
        int size3 = arrayList3.size();
        for (int i3 = 0; i3 < size3; i3++) {
            arrayList4.addAll(((SsEntity) arrayList3.get(i3)).items);
        }
        db.leafDao().deleteAll();
        db.leafDao().insertAll(arrayList4);
    }

    @Override
    public final void onComplete() {
        Application application = this.viewModel.getApplication();
        Checks.verify(application, DebugLog.message(""));
        SignatureBuilder.xorDecode("");
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FileImportJob(application, null));
        CatalogueViewModel syncViewModel = this.viewModel;
        syncViewModel.companies.setValue(syncViewModel.items);
        this.viewModel.state.setValue(ResultCallbacks.State.INSTANCE);
    }
}
