package ui2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.jalvelin.balasplayer.R;

// Safe-args directions from a company found by the search (SearchFragment): its code and name, to its products' screen.
public final class OpenCompanyAction implements NavDirections {
    public final String companyCode;
    public final String name;

    public OpenCompanyAction(String companyCode, String name) {
        this.companyCode = companyCode;
        this.name = name;
    }

    @Override
    public int getActionId() {
        return R.id.action_open_item;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("companyCode", this.companyCode);
        bundle.putString("name", this.name);
        return bundle;
    }
}
