package com.jalvelin.balasplayer.launch;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalvelin.balasplayer.app.PlayerApplication;
import com.jalvelin.balasplayer.otp.ImageFragment;
import com.jalvelin.balasplayer.otp.ProductScreenTest;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.data.DownloadTask;
import app.files.DownloadListAdapter.DownloadViewHolder;
import app.protect.CipherUtil;
import app.security.EcdhKeyExchange;
import app.storage.BackgroundTask;
import app.store.DataStore;
import app.ui2.LaunchResultHandler;
import database.ProductEntity;
import database.MediaOptions;
import database.MediaRequest;
import database.CatalogueFileEntity;
import database.SectionEntity;

// A file opened from its product's screen (the app started, the search tab, the product's hit): ImageFragment.openItem asks
// the server to play it and hands the answer to LaunchResultHandler, which starts the viewer. The stand-in refuses every
// play request, so the tries begin behind it: the handler the open path builds, on that screen, gets a granted reply
// (sealed under the app key, as the server's are) and the Intent it starts is the one the viewer is started with.
public final class OpenedFile {
    public static final String IV = "fedcba9876543210", KEY = "0123456789abcdef";

    private static MainActivity app;

    // The app started (its home screen's sync of the catalogue over), then the product and its files as the app stores them
    // (section 1), each downloaded to its path
    public static ProductEntity store(long productId, CatalogueFileEntity... files) throws Exception {
        app = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProductScreenTest.synced(app);
        ProductEntity product = new ProductEntity();
        product.keyA = productId;
        product.valueD = "Course " + productId;
        product.valueG = KEY;
        SectionEntity section = new SectionEntity();
        section.keyA = 1;
        section.keyB = productId;
        BackgroundTask.executor.submit(() -> {
            DataStore store = DataStore.of(RuntimeEnvironment.getApplication());
            store.sourceStates().insert(Arrays.asList(product));
            store.items().insert(Arrays.asList(section));
            for (CatalogueFileEntity file : files) {
                file.keyC = productId;
                file.valueF = 1;
                store.notes().insert(Arrays.asList(file));
                DownloadTask task = new DownloadTask();
                task.fileId = file.keyA;
                task.status = -3;
                task.uri = file.destination;
                store.entries().insert(task);
            }
            return null;
        }).get();
        return product;
    }

    public static CatalogueFileEntity file(long id, int kind, File stored) {
        CatalogueFileEntity file = new CatalogueFileEntity();
        file.keyA = id;
        file.kind = kind;
        file.number = String.valueOf(id);
        file.destination = stored.getPath();
        return file;
    }

    // Reply fields 1 (title), 16 and 17 (a PDF's watermark flag and text; a player's cipher IV), 18 (a player's cipher key)
    public static Intent intent(CatalogueFileEntity file, ProductEntity product, String watermark, String text) throws Exception {
        return granted(ProductScreenTest.openProduct(app, product.valueD), file.destination, file, product, watermark, text);
    }

    // The granted reply to the handler that the product's screen builds for the file at this path
    public static Intent granted(ImageFragment screen, String path, CatalogueFileEntity file, ProductEntity product, String watermark, String text) throws Exception {
        new LaunchResultHandler(screen, new MediaRequest(file), new File(path).exists(), path, new MediaOptions(file, product))
                .onResponseReceived(reply(screen.requireContext(), watermark, text));
        EcdhKeyExchange.encKey = null;
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // A granted reply, sealed under a key of the test's own, which the caller drops after: the app's next request agrees
    // one with the server
    public static ArrayList<Object> reply(Context host, String watermark, String text) throws Exception {
        EcdhKeyExchange.generateKeyPair();
        EcdhKeyExchange.deriveSharedKeys(EcdhKeyExchange.publicKeyX.toString(), EcdhKeyExchange.publicKeyY.toString(), host);
        JSONArray reply = new JSONArray();
        for (int i = 0; i < 25; i++) {
            reply.put(i == 0 ? "1" : i == 1 ? "Lesson 1" : i == 16 ? watermark : i == 17 ? text : i == 18 ? KEY : "false");
        }
        return new ArrayList<>(Arrays.asList(CipherUtil.decodeWithAppKey(reply.toString(), host)));
    }

    public static Intent intent(CatalogueFileEntity file, ProductEntity product) throws Exception {
        return intent(file, product, "false", IV);
    }

    // Once the viewer has closed, the search's hit opens the product's screen again and a tap on the file's row (signed in,
    // its licence written behind the check) asks the server for it again: the overlay shows until the answer
    public static boolean opensAgain(ProductEntity product) throws Exception {
        ProductScreenTest.startWork();
        ProductScreenTest.signIn(app);
        product.flagK = true;
        product.valueI = "3";
        BackgroundTask.executor.submit(() -> DataStore.of(RuntimeEnvironment.getApplication()).sourceStates().insert(Arrays.asList(product))).get();
        ImageFragment screen = ProductScreenTest.openProduct(app, product.valueD);
        DownloadViewHolder row = ProductScreenTest.row(screen, 0);
        ProductScreenTest.await(() -> ProductScreenTest.downloaded(row));
        row.container.performClick();
        boolean asked = screen.holder.root.getVisibility() == View.VISIBLE;
        ProductScreenTest.await(() -> !PlayerApplication.initialized);
        return asked;
    }
}
