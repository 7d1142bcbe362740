package com.jalvelin.balasplayer.otp;

import static com.jalvelin.balasplayer.otp.ProductScreenTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.launch.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;

import app.files.SearchResultsAdapter;
import app.ui.Constants;
import standin.AppServer;

// The search tab over the catalogue that the home screen synced from the server.
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    @Rule
    public TemporaryFolder catalogue = new TemporaryFolder();
    private AppServer server;
    private MainActivity activity;
    private NavHostFragment host;

    @Before
    public void setUp() throws Exception {
        File section = catalogue.newFolder("c1 Tehran", "7 Tehran", "70 Term one");
        java.nio.file.Files.write(new File(section, "700 Tehran.cpdoc").toPath(), new byte[3]);
        catalogue.newFolder("c2 Shiraz", "8 Physics");
        server = AppServer.start(0);
        server.catalogue = catalogue.getRoot();
        System.setProperty("balasplayer.server", server.url());
        activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(Constants.EXTRA_VERIFIED, true)).setup().get();
        NavHostFragment homeTab = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        HomeListFragment home = (HomeListFragment) homeTab.getChildFragmentManager().getPrimaryNavigationFragment();
        await(() -> home.binding.loadingIndicator.getVisibility() == View.GONE);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.search_nav);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
    }

    @After
    public void tearDown() {
        System.clearProperty("balasplayer.server");
        server.stop();
    }


    private RecyclerView search(String text) throws InterruptedException {
        SearchFragment fragment = (SearchFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView list = fragment.binding.recyclerView;
        fragment.binding.searchView.setQuery(text, false);
        await(() -> list.getAdapter() != null);
        assertNotNull(list.getAdapter());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    // A typed name (blank text aside) finds the company, product and file of that name (and no other row) in one list, files first.
    @Test
    public void aSearchShowsItsHits() throws Exception {
        SearchFragment fragment = (SearchFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        fragment.binding.searchView.setQuery("   ", false);
        Thread.sleep(200);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragment.binding.recyclerView.getAdapter());

        RecyclerView list = search("tehran");
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals(SearchResultsAdapter.ArticleViewHolder.class, first.getClass());
        assertEquals("Tehran", ((SearchResultsAdapter.ArticleViewHolder) first).titleText.getText().toString());
        assertEquals("Tehran", ((SearchResultsAdapter.PlainViewHolder) list.findViewHolderForAdapterPosition(2)).titleText.getText().toString());
    }

    // A company hit opens the company's products; a file hit whose file is not downloaded opens its product's screen.
    @Test
    public void aCompanyHitOpensItsProductsAndAFileHitItsProduct() throws Exception {
        NavController nav = host.getNavController();
        ((SearchResultsAdapter.PlainViewHolder) search("tehran").findViewHolderForAdapterPosition(2)).container.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.company_vis, nav.getCurrentDestination().getId());
        ListView products = ((CompanyFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).list;
        await(() -> products.getAdapter() != null);
        assertEquals(1, products.getAdapter().getCount());
        assertEquals("Tehran", products.getAdapter().getItem(0));

        activity.getOnBackPressedDispatcher().onBackPressed();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((SearchResultsAdapter.ArticleViewHolder) search("tehran").findViewHolderForAdapterPosition(0)).container.performClick();
        await(() -> nav.getCurrentDestination().getId() == R.id.product_vis);
        assertEquals(R.id.product_vis, nav.getCurrentDestination().getId());
        assertEquals(7, nav.getCurrentBackStackEntry().getArguments().getLong("productId"));
    }
}
