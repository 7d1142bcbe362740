package com.jalvelin.balasplayer.otp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentKt;

import java.util.ArrayList;
import java.util.List;

import app.storage.BackgroundTask;
import database.ProductEntity;
import storage.DataStore;
import ui2.OpenProductAction;

// A company found by the search (OpenCompanyAction, action_open_item): the names of its products (ProductDao.getByCompanyCode);
// a product opens its screen as a product hit does (OpenProductAction).
public final class CompanyFragment extends Fragment {
    public ListView list;
    public final List<ProductEntity> products = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.list = new ListView(requireContext());
        return this.list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String companyCode = requireArguments().getString("companyCode");
        new BackgroundTask(new BackgroundTask.TaskCallback() {
            @Override
            public void doInBackground() {
                products.addAll(DataStore.getAppDatabase(view.getContext()).sectionDao().getByCompanyCode(companyCode));
            }

            @Override
            public void onComplete() {
                List<String> names = new ArrayList<>();
                for (ProductEntity product : products) {
                    names.add(product.valueD);
                }
                list.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, names));
                list.setOnItemClickListener((parent, row, position, id) -> {
                    ProductEntity product = products.get(position);
                    FragmentKt.findNavController(CompanyFragment.this).navigate(
                            new OpenProductAction(product.keyA, product.keyB, product.valueD, product.extra, product.keyC));
                });
            }
        }).execute();
    }
}
