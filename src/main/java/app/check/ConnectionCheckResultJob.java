/*
 * Runs on the main thread after both probes and decides how start-up continues. If neither flag in
 * ConnectionCheckState is set, it shows a non-cancelable MessageDialog. The dialog text is a
 * platform-dependent prefix, the platform path prefix and the SERVER_UNREACHABLE text, and both
 * buttons route to a ConfirmProceedListener. If at least one server answered, it advances the
 * owning ConsentActivity's progress bar to 20. It then starts the APK source task unless one
 * already exists. The state's listener must be a ConsentCheckListener, since both branches cast to
 * it.
 */
package app.check;

import com.jalvelin.balasplayer.launch.CancelFinishListener;
import com.jalvelin.balasplayer.launch.ConfirmProceedListener;
import com.jalvelin.balasplayer.launch.ConsentActivity;
import com.jalvelin.balasplayer.launch.ConsentCheckListener;
import app.crypto.DialogHelper;
import app.crypto.NegativeButtonRouter;
import app.crypto.PositiveButtonRouter;
import app.crypto.PlatformStrings;
import app.crypto.StringDecoder;
import app.logging.ErrorLogger;
import app.protect.DialogType;
import app.tasks.IntentActionHelper;
import app.ui.ApkSourceTask;
import app.ui3.MessageDialog;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(
        c = "com.jalvelin.balasplayer.Q8Q7Y5.network.ServerConnectionChecker$check$1$1",
        f = "ServerConnectionChecker.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ConnectionCheckResultJob extends SuspendLambda implements Function2<Object, Object, Object> {

    // Same state object the probe job filled; it is only read here.
    public final ConnectionCheckState state;

    public ConnectionCheckResultJob(ConnectionCheckState state, Continuation<? super ConnectionCheckResultJob> completion) {
        super(2, (Continuation) completion);
        this.state = state;
    }

    @NotNull
    @Override
    public Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ConnectionCheckResultJob(state, (Continuation) completion);
    }

    @Override
    public Object invoke(Object coroutineScope, Object completion) {
        // Creates a fresh instance and runs it at once with Unit as its first result.
        return ((ConnectionCheckResultJob) (Object) create((CoroutineScope) coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    // Shows the unreachable-server dialog when both checks failed, otherwise continues the start-up.
    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        ResultKt.throwOnFailure(result);
        ConnectionCheckState checkState = this.state;
        // Both flags must be false for the dialog, so one reachable server is enough to continue.
        if (!checkState.secondaryReachable && !checkState.primaryReachable) {
            ConsentCheckListener checkListener = (ConsentCheckListener) checkState.listener;
            ConsentActivity activity = checkListener.owner;
            ConfirmProceedListener listener = new ConfirmProceedListener(checkListener);
            StringBuilder stringBuilder = new StringBuilder();
            // The platform's enum ordinal picks the prefix: ordinals 0, 1 and 3 each have their
            // own string, and 2 or any ordinal above 3 falls to the default.
            int platformOrdinal = PlatformStrings.platform.ordinal();
            String decodedString;

            switch (platformOrdinal) {
                case 0: {
                    decodedString = StringDecoder.decryptLocal(StringDecoder.formatIndex(343));
                    break;
                }
                case 1: {
                    decodedString = StringDecoder.decryptLocal(StringDecoder.formatIndex(344));
                    break;
                }
                case 3: {
                    decodedString = StringDecoder.decryptLocal(StringDecoder.formatIndex(345));
                    break;
                }
                default: {
                    decodedString = StringDecoder.decryptLocal(StringDecoder.formatIndex(346));
                }
            }
            // insert(0, …) on the empty builder puts the prefix first, so the message reads
            // prefix, then path prefix, then the unreachable text.
            decodedString = stringBuilder.insert(0, decodedString).append(PlatformStrings.getPlatformPathPrefix()).append(DialogType.SERVER_UNREACHABLE.text).toString();
            String positive = PlatformStrings.getPlatformBadge();
            String negative = PlatformStrings.getPlatformIcon();
            MessageDialog dialog = new MessageDialog(activity);
            dialog.setMessage(decodedString);
            // Not cancelable, so the dialog can only be left through one of its two buttons.
            dialog.dialog.setCancelable(false);
            // Both routers get the same listener and the code 2; they differ only in which button
            // they serve.
            dialog.setPrimaryButton(positive, new PositiveButtonRouter(listener, 2));
            dialog.setSecondaryButton(negative, new NegativeButtonRouter(listener, 2));
            dialog.show();
        } else {
            ConsentCheckListener checkListener = (ConsentCheckListener) checkState.listener;

            try {
                String environment = EnvironmentConfig.environment;
                ConsentActivity activity = checkListener.owner;
                activity.progressBar.setProgress(20);
                // The null check keeps a repeated success from starting a second APK source task.
                if (activity.apkTask == null) {
                    new IntentActionHelper(new ApkSourceTask(activity)).start();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.log(checkListener.owner, e);
                DialogHelper.showCopyAlert(checkListener.owner, DialogType.START_FAILED, new CancelFinishListener(checkListener));
            }
        }
        return Unit.INSTANCE;

    }
}
