/*
 * Task callback whose run reads the current CountryCodeRecord from the local database and posts it
 * to an ItemViewModel. Its onComplete then runs the given Callback.
 */
package app.video;

import storage.DataStore;
import storage.IntentActionHelper;

public final class LoadCurrentCallback implements IntentActionHelper.TaskCallback {
    public final Callback callback;
    public final ItemViewModel viewModel;

    public LoadCurrentCallback(ItemViewModel itemViewModel, Callback callback) {
        this.viewModel = itemViewModel;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // postValue lets this run off the main thread.
        this.viewModel.data.postValue(DataStore.getLocalDatabase(this.viewModel.getApplication().getApplicationContext()).countryCodeDao().getCurrent());
    }

    @Override
    public final void onComplete() {
        this.callback.run();
    }
}
