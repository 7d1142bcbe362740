package ui2;

import android.view.View;

import com.jalvelin.balasplayer.otp.SearchFragment;

// The app's merged click lambda for SearchFragment (only the mode used is here): 0 = a tap on the search view opens its field.
public final class SearchClickListener implements View.OnClickListener {
    public final SearchFragment fragment;
    public final int kind;

    public SearchClickListener(SearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.binding.searchView.setIconified(false);
    }
}
