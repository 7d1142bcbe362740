package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import app.check.ResultCallbacks;
import app.crypto.PlatformStrings;
import app.protect.CipherUtil;
import com.jalvelin.balasplayer.launch.PhoneEntryActivity;
import com.jalvelin.balasplayer.launch.VerificationActivity;

// Reply to PhoneEntryActivity's login request (LoginClickListener). The reply carries the token of the code that the server sent:
// the code screen (VerificationActivity) opens with the country, phone, id and token, as ResultHandler opens it after a code request.
// An error gives the form back.
public final class LoginResultCallback implements ResultCallbacks.ResultCallback {
    public final PhoneEntryActivity owner;
    public final String phone;
    public final String id;
    public final String type;
    public final boolean flag;
    public final Bundle extras;

    public LoginResultCallback(PhoneEntryActivity owner, String phone, String id, String type, boolean flag, Bundle extras) {
        this.owner = owner;
        this.phone = phone;
        this.id = id;
        this.type = type;
        this.flag = flag;
        this.extras = extras;
    }

    @Override
    public void onResult(ArrayList<Object> results) {
        owner.binding.progressBar.setVisibility(View.GONE);
        Intent intent = new Intent(owner, VerificationActivity.class);
        intent.putExtras(extras);
        intent.putExtra(Constants.extraVerified, flag);
        intent.putExtra(Constants.extraFlag, String.valueOf(flag));
        intent.putExtra(Constants.extraCountryCode, type);
        intent.putExtra(Constants.extraPhoneFormat, phone);
        intent.putExtra(Constants.extraSourceId, id);
        intent.putExtra(Constants.extraToken, CipherUtil.encodeWithAppKey(String.valueOf(results.get(0)), owner.getApplicationContext()));
        owner.startActivity(intent);
        owner.finish();
    }

    @Override
    public void onError(String message) {
        owner.binding.progressBar.setVisibility(View.GONE);
        owner.binding.submitButton.setEnabled(true);
        Toast.makeText(owner, PlatformStrings.getPlatformFooter(), Toast.LENGTH_SHORT).show();
    }
}
