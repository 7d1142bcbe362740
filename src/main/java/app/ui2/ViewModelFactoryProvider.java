/*
 * Supplies the activity's default ViewModelProvider factory on demand, for a fragment's lazy view
 * model. requireActivity throws if invoke runs while the fragment is not attached, so the lazy
 * value must first be read after attachment.
 */
package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import common.NullChecks;
import entity.EntityTexts;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        NullChecks.checkValue(factory, EntityTexts.get(""));
        return factory;
    }
}
