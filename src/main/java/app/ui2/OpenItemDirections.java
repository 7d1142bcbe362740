package app.ui2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.jalvelin.balasplayer.R;

// Safe-args directions: open a key/value item (NavigateItemListener) in the code check, under its arguments (args.VerificationArgs).
public final class OpenItemDirections implements NavDirections {
    public final String key;
    public final String value;

    public OpenItemDirections(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public int getActionId() {
        return R.id.action_open_item;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("email", this.key);
        bundle.putString("code", this.value);
        return bundle;
    }
}
