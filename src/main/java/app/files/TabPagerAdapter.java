/*
 * Supplies two pager pages that both carry the same user id in their arguments. The constructor
 * builds one fragment of each kind as an argument template. createFragment then creates a fresh
 * fragment for a position and copies that template's arguments into it.
 */
package app.files;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.debug.DebugLog;
import app.ui2.FirstTabArgs;
import app.ui2.FirstTabFragment;
import app.ui2.SecondTabArgs;
import app.ui2.SecondTabFragment;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * ViewPager adapter with two tabs
 */
public final class TabPagerAdapter extends FragmentStateAdapter {

    @NotNull
    public final FirstTabFragment firstFragment;

    @NotNull
    public final SecondTabFragment secondFragment;

    public TabPagerAdapter(long userId, @NotNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(fragmentActivity, DebugLog.f(""));

        // First fragment
        FirstTabFragment first = new FirstTabFragment();
        Bundle firstBundle = new Bundle();
        firstBundle.putLong(FirstTabArgs.KEY_ID, userId);
        first.setArguments(firstBundle);
        this.firstFragment = first;

        // Second fragment
        SecondTabFragment second = new SecondTabFragment();
        Bundle secondBundle = new Bundle();
        secondBundle.putLong(SecondTabArgs.KEY_ID, userId);
        second.setArguments(secondBundle);
        this.secondFragment = second;
    }

    @Override
    @NotNull
    public Fragment createFragment(int position) {
        // A new page each time the pager asks, with the arguments of the one built for its position
        Fragment page = (position == 0) ? new FirstTabFragment() : new SecondTabFragment();
        // The Bundle copy constructor gives each page its own arguments object, so a page that
        // changes its arguments leaves the template and other pages untouched. Position 0 uses the
        // first template and every other position uses the second.
        page.setArguments(new Bundle(((position == 0) ? this.firstFragment : this.secondFragment).getArguments()));
        return page;
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
