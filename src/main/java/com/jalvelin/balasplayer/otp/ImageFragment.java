package com.jalvelin.balasplayer.otp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.app.PlayerApplication;
import com.jalvelin.balasplayer.data.room.AppDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.check.ResultCallbacks;
import app.files.SectionAdapter;
import app.storage.BackgroundTask;
import app.ui2.ActionClickListener;
import app.ui2.LaunchResultHandler;
import app.ui2.SelectionCallback;
import database.DownloadSettings;
import database.ProductEntity;
import database.MediaOptions;
import database.MediaRequest;
import database.CatalogueFileEntity;
import database.Section;
import database.SectionEntity;
import storage.DataStore;
import ui.binding.LoadingOverlayBinding;

// The product's screen (a search hit, action_open_album): its sections of files (SectionAdapter), whose rows open a file
// through SelectionCallback; the overlay (holder) covers it while a file's play request (LaunchResultHandler) runs. Its image
// opens the code sheet (app.ui2.ActionClickListener kind 2), put back when the sheet closes (DismissDispatcher kind 1).
public final class ImageFragment extends Fragment {
    public static final int code = 0;

    public ImageView imageView;
    public LoadingOverlayBinding holder;
    public RecyclerView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.product_screen, container, false);
        list = root.findViewById(R.id.product_sections);
        holder = LoadingOverlayBinding.bind(root.findViewById(R.id.product_loading));
        imageView = root.findViewById(R.id.product_image);
        return root;
    }

    // The product (OpenProductAction's id and serial; a file hit's DetailDirections gives its id alone) and its sections,
    // each with its files, from the catalogue
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();
        imageView.setOnClickListener(new ActionClickListener(this, ScreenFragment.codeSheet(this, 1), 2));
        long productId = requireArguments().getLong("productId");
        String serial = requireArguments().getString("serial");
        List<Section> sections = new ArrayList<>();
        ProductEntity[] product = new ProductEntity[1];
        new BackgroundTask(new BackgroundTask.TaskCallback() {
            @Override
            public void doInBackground() {
                AppDatabase db = DataStore.getAppDatabase(activity);
                product[0] = serial == null ? db.sectionDao().getByProductId(productId) : db.sectionDao().getByProductAndSerial(productId, serial);
                for (SectionEntity part : db.entryDao().getByProductId(productId)) {
                    Section section = new Section();
                    section.title = part.valueD;
                    section.items.addAll(db.leafDao().getByFolderAndProduct(productId, part.keyA));
                    sections.add(section);
                }
            }

            @Override
            public void onComplete() {
                SectionAdapter adapter = new SectionAdapter(activity, sections, settingsOf(product[0]));
                adapter.listener = new SelectionCallback(ImageFragment.this, product[0]);
                list.setLayoutManager(new LinearLayoutManager(activity));
                list.setAdapter(adapter);
            }
        }).execute();
    }

    // The product's licence as its catalogue row holds it: per-file licences (H, as its per-file key), a limited
    // licence (K) with the downloads left (I), expired (L), blocked (M); its name (D) and description (E) for the sheets.
    static DownloadSettings settingsOf(ProductEntity product) {
        DownloadSettings settings = new DownloadSettings();
        settings.title = product.valueD;
        settings.message = product.valueE;
        settings.perItem = product.flagH;
        settings.limited = product.flagK;
        settings.limit = product.valueI;
        settings.expired = product.flagL;
        settings.blocked = product.flagM;
        return settings;
    }

    // Asks the server for the item's key, the overlay shown; LaunchResultHandler opens the viewer with the answer.
    public static final void launchMedia(ImageFragment fragment, String path, MediaRequest request, MediaOptions options) {
        PlayerApplication.initialized = true;
        fragment.holder.root.setVisibility(View.VISIBLE);
        ResultCallbacks.request(fragment.requireContext(), request.contentName, options.requestKey,
                new LaunchResultHandler(fragment, request, new File(path).exists(), path, options));
    }

    public static final void openItem(ImageFragment fragment, String path, CatalogueFileEntity item, ProductEntity group) {
        launchMedia(fragment, path, new MediaRequest(item), new MediaOptions(item, group));
    }
}
