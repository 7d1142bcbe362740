/*
 * Returns the activity's ViewModelStore when invoked, so view models created through it live as
 * long as the activity and are shared by its fragments. invoke must run while the fragment is
 * attached.
 */
package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import common.NullChecks;
import data.BackgroundTask;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
        NullChecks.checkValue(store, BackgroundTask.label(""));
        return store;
    }
}
