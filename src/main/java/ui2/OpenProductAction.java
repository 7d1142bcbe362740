package ui2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.jalvelin.balasplayer.R;

// Safe-args directions from a product found by the search (SearchFragment): its id, company code, name, extra text and serial.
public final class OpenProductAction implements NavDirections {
    public final long productId;
    public final String companyCode;
    public final String name;
    public final String extra;
    public final String serial;

    public OpenProductAction(long productId, String companyCode, String name, String extra, String serial) {
        this.productId = productId;
        this.companyCode = companyCode;
        this.name = name;
        this.extra = extra;
        this.serial = serial;
    }

    @Override
    public int getActionId() {
        return R.id.action_open_album;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putLong("productId", this.productId);
        bundle.putString("companyCode", this.companyCode);
        bundle.putString("name", this.name);
        bundle.putString("extra", this.extra);
        bundle.putString("serial", this.serial);
        return bundle;
    }
}
