package androidx.constraintlayout.core.state;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jalvelin.balasplayer.R;

// The app's tab titles for the player screens' notes and clips pagers (PlaybackActivity, PlayerActivity).
public final class PlayerTabTitles implements TabLayoutMediator.TabConfigurationStrategy {
    public static final PlayerTabTitles INSTANCE = new PlayerTabTitles();

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(position == 0 ? R.string.tab_notes : R.string.tab_clips);
    }
}
