/*
 * Inspects an exception's stack trace for frame patterns and raises alerts through GuardWorker.
 * The class and method names it compares against are decoded strings set at class load. Each
 * pattern maps to a fixed AlertType, and several alerts can fire from one trace.
 */
package app.protect;

import android.content.Context;

import com.jalvelin.balasplayer.launcher.GuardWorker;

import guard.AlertType;
import app.crypto.StringDecoder;

public final class StackTraceGuard {

    public static final String hostClassName = StringDecoder.decode(StringDecoder.lookup(290));

    public static final String rootClassName = StringDecoder.decode(StringDecoder.lookup(288));

    public static final String hostMethodName = StringDecoder.decode(StringDecoder.lookup(291));

    public static final String guardClassName = StringDecoder.decode(StringDecoder.lookup(289));

    public static final String guardMethodName = StringDecoder.decode(StringDecoder.lookup(294));

    public static final AlertType tamperAction = AlertType.TAMPER;
    public static final AlertType rootAction = AlertType.ROOT;
    public static final AlertType hookAction = AlertType.HOOK;
    public static final AlertType debuggerAction = AlertType.DEBUGGER;
    public static final AlertType emulatorAction = AlertType.EMULATOR;

    // Raises alerts when the two top frames repeat or known class/method frames appear in the trace.
    public static void checkStackTrace(Context context, Exception e) {
        // The trace must have at least two frames, or these array reads throw.
        StackTraceElement stackTraceElement = e.getStackTrace()[0];
        StackTraceElement stackTraceElement2 = e.getStackTrace()[1];
        // Equal class and method names in the top two frames, as with direct recursion, raise the
        // tamper alert.
        if (stackTraceElement.getClassName().equals(stackTraceElement2.getClassName()) && stackTraceElement.getMethodName().equals(stackTraceElement2.getMethodName())) {
            GuardWorker.triggerAlert(context, tamperAction);
        }
        int i = 0;
        for (StackTraceElement stackTraceElement3 : e.getStackTrace()) {
            if (stackTraceElement3.getClassName().equals(rootClassName)) {
                i++;
                // The root alert fires once, when the second matching frame is seen. A third or
                // later match does not fire it again.
                if (i == 2) {
                    GuardWorker.triggerAlert(context, rootAction);
                }
            }
            // This alert can fire once for each matching frame, so a trace with two such frames
            // raises it twice.
            if (stackTraceElement3.getClassName().equals(hostClassName) && stackTraceElement3.getMethodName().equals(hostMethodName)) {
                GuardWorker.triggerAlert(context, hookAction);
            }
            if (stackTraceElement3.getClassName().equals(guardClassName) && stackTraceElement3.getMethodName().equals(hostClassName)) {
                GuardWorker.triggerAlert(context, debuggerAction);
            }
            // Each of the last two checks can also fire once for each matching frame.
            if (stackTraceElement3.getClassName().equals(guardClassName) && stackTraceElement3.getMethodName().equals(guardMethodName)) {
                GuardWorker.triggerAlert(context, emulatorAction);
            }
        }
    }

}
