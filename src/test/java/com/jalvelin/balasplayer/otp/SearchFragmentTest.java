package com.jalvelin.balasplayer.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Looper;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.data.room.AppDatabase;
import com.jalvelin.balasplayer.launch.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;
import java.util.concurrent.Executors;

import app.files.SearchResultsAdapter;
import database.CccEntity;
import database.EeEntity;
import database.MmEntity;
import storage.DataStore;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    // A typed name (blank text aside) finds the company, product and file of that name (and no other row) in one list, files first.
    @Test
    public void aSearchShowsItsHits() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDatabase db = DataStore.getAppDatabase(activity);
        CccEntity company = new CccEntity();
        company.keyA = "c1";
        company.valueB = "Tehran";
        CccEntity other = new CccEntity();
        other.keyA = "c2";
        other.valueB = "Shiraz";
        EeEntity product = new EeEntity();
        product.keyA = 7;
        product.valueD = "Tehran";
        MmEntity file = new MmEntity();
        file.keyA = 70;
        file.keyB = "b";
        file.valueD = "Tehran";
        file.kind = 3;
        Executors.newSingleThreadExecutor().submit(() -> {
            db.groupDao().insert(List.of(company, other));
            db.sectionDao().insert(List.of(product));
            db.leafDao().insert(List.of(file));
        }).get();

        ((com.google.android.material.bottomnavigation.BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.search_nav);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        SearchFragment fragment = (SearchFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView list = fragment.binding.recyclerView;
        // blank text starts no query
        fragment.binding.searchView.setQuery("   ", false);
        Thread.sleep(200);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(list.getAdapter());

        fragment.binding.searchView.setQuery("tehran", false);
        for (int i = 0; i < 1500 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(list.getAdapter());
        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals(SearchResultsAdapter.ArticleViewHolder.class, first.getClass());
        assertEquals("Tehran", ((SearchResultsAdapter.ArticleViewHolder) first).titleText.getText().toString());
        assertEquals("Tehran", ((SearchResultsAdapter.PlainViewHolder) list.findViewHolderForAdapterPosition(2)).titleText.getText().toString());
    }
}
