package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import guard.AlertType;
import app.check.LoginRequestTask;
import app.logging.ErrorLogger;
import app.store.IntentActionHelper;
import app.validation.IdValidator;

import com.jalvelin.balasplayer.launch.PhoneEntryActivity;
import com.jalvelin.balasplayer.launcher.GuardWorker;

public final class LoginClickListener implements View.OnClickListener {
    public final PhoneEntryActivity owner;
    public final String loginType;
    public final boolean flag;
    public final Bundle extras;

    public LoginClickListener(PhoneEntryActivity owner, String loginType, boolean flag, Bundle extras) {
        this.owner = owner;
        this.loginType = loginType;
        this.flag = flag;
        this.extras = extras;
    }

    @Override
    public void onClick(View view) {
        owner.binding.submitButton.setEnabled(false);
        owner.binding.progressBar.setVisibility(View.VISIBLE);
        String id = String.valueOf(owner.binding.idInput.getText());
        String phone = String.valueOf(owner.binding.phoneInput.getText());
        boolean idValid = IdValidator.isValidId(loginType, id);
        if (IdValidator.isValidPhone(loginType, phone) && idValid) {
            LoginResultCallback callback = new LoginResultCallback(owner, phone, id, loginType, flag, extras);
            Context applicationContext = owner.getApplicationContext();
            try {
                new IntentActionHelper(new LoginRequestTask(callback, applicationContext, loginType, id, phone)).execute();
            } catch (Exception e) {
                callback.onError(e.toString());
                e.printStackTrace();
                ErrorLogger.log(applicationContext, e);
            }
        } else {
            GuardWorker.showAlert(owner, AlertType.INVALID_INPUT);
        }
    }
}
