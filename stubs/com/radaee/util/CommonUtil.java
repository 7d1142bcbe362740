// Stand-in for the Radaee PDF SDK's CommonUtil (the SDK is not on Maven Central).
package com.radaee.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtil {
    // the current time as a PDF date string
    public static String getCurrentDate() {
        return "D:" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }
}
