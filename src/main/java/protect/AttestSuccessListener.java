package protect;

import android.content.Context;
import android.util.Base64;

import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnSuccessListener;
import com.jalvelin.balasplayer.checks.AttestationWorker;
import com.jalvelin.balasplayer.launcher.GuardWorker;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import guard.AlertType;

// SafetyNet answered: the signed statement must carry this request's nonce and a passing device profile, else a TAMPER alert.
public final class AttestSuccessListener implements OnSuccessListener<SafetyNetApi.AttestationResponse> {
    public final AttestationWorker.AttestCallback callback;
    public final Context context;
    public final byte[] nonce;

    public AttestSuccessListener(AttestationWorker.AttestCallback callback, Context context, byte[] nonce) {
        this.callback = callback;
        this.context = context;
        this.nonce = nonce;
    }

    @Override
    public final void onSuccess(SafetyNetApi.AttestationResponse response) {
        boolean passed = false;
        try {
            String[] parts = response.getJwsResult().split("\\.");
            JSONObject payload = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
            byte[] returned = Base64.decode(payload.getString("nonce"), Base64.DEFAULT);
            passed = Arrays.equals(returned, nonce) && payload.optBoolean("ctsProfileMatch");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!passed) {
            GuardWorker.enqueueAlert(context, AlertType.TAMPER);
        }
        callback.onDone();
    }
}
