package com.jalvelin.balasplayer.otp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.launch.MainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import app.files.SimpleListAdapter;
import app.storage.BackgroundTask;
import app.ui.Constants;
import database.ProductEntity;
import database.CatalogueFileEntity;
import standin.AppServer;
import storage.DataStore;

// The home screen, as the sign-in opens it, syncs the server's catalogue: its companies are listed, the whole tree is stored, and a restart adds no second watcher.
@RunWith(RobolectricTestRunner.class)
public class HomeListFragmentTest {
    @Rule
    public TemporaryFolder catalogue = new TemporaryFolder();
    private AppServer server;

    @After
    public void tearDown() {
        System.clearProperty("balasplayer.server");
        server.stop();
    }

    @Test
    public void theHomeScreenListsTheCataloguesCompanies() throws Exception {
        File lessons = catalogue.newFolder("c1 Tehran Academy", "7 Physics", "70 Term one");
        java.nio.file.Files.write(new File(lessons, "700 Lesson one.cpvideo").toPath(), new byte[3]);
        catalogue.newFolder("c2 Shiraz School");
        server = AppServer.start(0);
        server.catalogue = catalogue.getRoot();
        System.setProperty("balasplayer.server", server.url());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(Constants.EXTRA_VERIFIED, true)).setup();
        MainActivity activity = controller.get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        HomeListFragment fragment = (HomeListFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView list = fragment.binding.recyclerView;
        for (int i = 0; i < 1500 && fragment.binding.loadingIndicator.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, fragment.binding.loadingIndicator.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Shiraz School", ((SimpleListAdapter.TextViewHolder) list.findViewHolderForAdapterPosition(1)).primaryText.getText().toString());

        List<CatalogueFileEntity> files = BackgroundTask.executor.submit(() -> DataStore.getAppDatabase(activity).leafDao().loadPages(7)).get();
        ProductEntity product = BackgroundTask.executor.submit(() -> DataStore.getAppDatabase(activity).sectionDao().getByProductId(7)).get();
        assertEquals("Physics", product.valueD);
        assertEquals("Lesson one", files.get(0).title);

        // Back from the background with its view kept, the screen still watches each list once
        controller.pause().stop().restart().resume();
        assertEquals(1, observers(fragment.viewModel.state));
        assertEquals(1, observers(fragment.viewModel.companies));
    }

    private static int observers(LiveData<?> data) throws Exception {
        Field field = LiveData.class.getDeclaredField("mObservers");
        field.setAccessible(true);
        return ((SafeIterableMap<?, ?>) field.get(data)).size();
    }
}
