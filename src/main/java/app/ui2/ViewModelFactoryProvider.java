package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import common.NullChecks;
import entity.EntityTexts;
import functions.Provider;
import lang.FunctionBase;

public final class ViewModelFactoryProvider extends FunctionBase implements Provider {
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
