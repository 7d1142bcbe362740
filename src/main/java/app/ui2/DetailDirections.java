package app.ui2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.jalvelin.balasplayer.R;

// Safe-args directions: the screen of the product (group) whose file is not downloaded yet (ShowToastAndNavigate), its id
// under the product screen's argument productId.
public final class DetailDirections implements NavDirections {
    public final long groupId;
    public final String name;
    public final String description;
    public final String extraText;
    public final String accessKey;

    public DetailDirections(long groupId, String name, String description, String extraText, String accessKey) {
        this.groupId = groupId;
        this.name = name;
        this.description = description;
        this.extraText = extraText;
        this.accessKey = accessKey;
    }

    @Override
    public int getActionId() {
        return R.id.action_detail;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putLong("productId", this.groupId);
        bundle.putString("name", this.name);
        bundle.putString("description", this.description);
        bundle.putString("extraText", this.extraText);
        bundle.putString("accessKey", this.accessKey);
        return bundle;
    }
}
