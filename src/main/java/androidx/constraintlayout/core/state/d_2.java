package androidx.constraintlayout.core.state;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jalvelin.balasplayer.R;

// The app's tab titles for the player screens' notes and clips pagers (PlaybackActivity, PlayerActivity; an R8 lambda group, only this mode is used).
public final class d_2 implements TabLayoutMediator.TabConfigurationStrategy {
    public static final d_2 c = new d_2();

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(position == 0 ? R.string.tab_notes : R.string.tab_clips);
    }
}
