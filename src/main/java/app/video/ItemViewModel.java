/*
 * Holds one CountryCodeRecord in a LiveData, which LoadCurrentCallback fills from the local
 * database. Nothing loads on construction.
 */
package app.video;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.data.CountryCodeRecord;

public final class ItemViewModel extends AndroidViewModel {
    public final MutableLiveData<CountryCodeRecord> data = new MutableLiveData<>();

    public ItemViewModel(@NonNull Application application) {
        super(application);
    }
}
