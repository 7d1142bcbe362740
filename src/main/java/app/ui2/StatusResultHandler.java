package app.ui2;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.jalvelin.balasplayer.otp.HostFragment;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import app.protect.CipherUtil;
import remote.Api;

// Ends the host screen's code check: the progress goes, the button comes back, the keyboard hides, and the server's answer
// to the activation is shown: the code that leads its JSON array, read under the agreed key (as DownloadCallback reads it).
public final class StatusResultHandler implements Api.ResultListener {
    public final HostFragment fragment;
    public final String name;
    public final View view;

    public StatusResultHandler(HostFragment fragment, String name, View view) {
        this.fragment = fragment;
        this.name = name;
        this.view = view;
    }

    private void finish(String message) {
        fragment.viewHolder.root.progress.setVisibility(View.GONE);
        fragment.viewHolder.root.button.setEnabled(true);
        InputMethodManager imm = (InputMethodManager) fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ArrayList<Object> results) {
        try {
            finish(new JSONArray(CipherUtil.encodeWithAppKey(String.valueOf(results.get(0)), fragment.requireContext())).getString(0));
        } catch (JSONException e) {
            finish(e.getMessage());
        }
    }

    @Override
    public void onError(String message) {
        finish(message);
    }
}
