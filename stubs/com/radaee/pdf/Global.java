// Stand-in for the Radaee PDF SDK's Global (the SDK is not on Maven Central). The SDK's licence activation
// stays in force: this stand-in holds no key and accepts none, so Init always refuses.
package com.radaee.pdf;

import android.app.Activity;

public class Global {
    public static boolean dark_mode = false;

    public static boolean Init(Activity act, int licenseType, String company, String mail, String serial) {
        return false;
    }
}
