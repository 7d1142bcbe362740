/*
 * Holds one String in a LiveData. LoadNameCallback posts the stored value into it, and
 * SaveNameCallback sets the newly saved one.
 */
package app.video;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public final class NameViewModel extends AndroidViewModel {
    public final MutableLiveData<String> result = new MutableLiveData<>();

    public NameViewModel(@NonNull Application application) {
        super(application);
    }
}
