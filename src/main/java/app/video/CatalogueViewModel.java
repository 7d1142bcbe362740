/*
 * Holds catalogue state for the UI: a raw list of CompanyEntity items, a state LiveData and a
 * companies LiveData. As soon as it is built, it hands itself to SyncRequest.
 */
package app.video;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.check.ResultCallbacks;
import database.CompanyEntity;

import java.util.ArrayList;
import java.util.List;

public final class CatalogueViewModel extends AndroidViewModel {
    /**
     * SyncAllCallback writes this nested list to the database and then publishes it through
     * companies.
     */
    public final ArrayList<CompanyEntity> items = new ArrayList<>();
    public final MutableLiveData<ResultCallbacks.State> state = new MutableLiveData<>();
    public final MutableLiveData<List<CompanyEntity>> companies = new MutableLiveData<>();

    public CatalogueViewModel(@NonNull Application application) {
        super(application);
        SyncRequest.start(this);
    }
}
