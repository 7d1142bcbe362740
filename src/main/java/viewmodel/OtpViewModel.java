package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

// The activity-wide flag that asks OtpFragment's list to reload.
public final class OtpViewModel extends ViewModel {
    public final MutableLiveData<Boolean> flagState = new MutableLiveData<>();
}
