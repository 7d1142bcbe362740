package app.files;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import org.jetbrains.annotations.NotNull;

import app.ui2.FinishedFragment;
import app.ui2.FinishedFragmentArgs;
import app.ui2.FragmentArgs;
import app.ui2.ItemListFragment;
import app.ui3.TouchEffects;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadPagerAdapter extends FragmentStateAdapter {
    @NotNull
    public final ItemListFragment downloadingFragment;
    @NotNull
    public final FinishedFragment finishedFragment;

    public DownloadPagerAdapter(long itemId, @NotNull FragmentActivity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, TouchEffects.decodeString(""));
        ItemListFragment downloading = new ItemListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(FragmentArgs.ARG_ITEM_ID, itemId);
        downloading.setArguments(bundle);
        this.downloadingFragment = downloading;
        FinishedFragment finished = new FinishedFragment();
        Bundle finishedBundle = new Bundle();
        finishedBundle.putLong(FinishedFragmentArgs.KEY_ITEM_ID, itemId);
        finished.setArguments(finishedBundle);
        this.finishedFragment = finished;
    }

    @NotNull
    @Override
    public Fragment createFragment(int position) {
        // A new page each time the pager asks, with the arguments of the one built for its position
        Fragment page = position == 0 ? new ItemListFragment() : new FinishedFragment();
        page.setArguments(new Bundle((position == 0 ? downloadingFragment : finishedFragment).getArguments()));
        return page;
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
