/*
 * Holds a single Boolean LiveData flag, set to false when the view model is created.
 */
package app.video;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

public final class FlagViewModel extends ViewModel {
    @NotNull
    public final MutableLiveData<Boolean> flagState = new MutableLiveData<>();

    public FlagViewModel() {
        this.flagState.setValue(false);
    }
}
