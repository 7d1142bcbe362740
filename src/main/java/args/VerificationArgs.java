package args;

import android.os.Bundle;

import androidx.navigation.NavArgs;

// Safe-args class of VerificationFragment (nav graph arguments "email" and "code").
public final class VerificationArgs implements NavArgs {
    public final String email;
    public final String code;

    public VerificationArgs(String email, String code) {
        this.email = email;
        this.code = code;
    }

    public static VerificationArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(VerificationArgs.class.getClassLoader());
        return new VerificationArgs(bundle.getString("email"), bundle.getString("code"));
    }
}
