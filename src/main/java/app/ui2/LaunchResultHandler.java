package app.ui2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import com.jalvelin.balasplayer.devicecheck.environment.EnvironmentChecker;
import com.jalvelin.balasplayer.app.PlayerApplication;
import com.jalvelin.balasplayer.launch.PdfActivity;
import com.jalvelin.balasplayer.launch.PlaybackActivity;
import com.jalvelin.balasplayer.launch.PlayerActivity;
import com.jalvelin.balasplayer.otp.ImageFragment;

import app.check.ResultCallbacks;
import app.crypto.DialogHelper;
import app.protect.Checks;
import app.protect.CipherUtil;
import app.protect.DialogType;
import app.ui.Constants;
import database.MediaOptions;
import database.MediaRequest;
import logging.ErrorLogger;
import app.result.ResultCodes;
import ui.binding.LoadingOverlayBinding;

import java.io.File;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;

public final class LaunchResultHandler implements ResultCallbacks.ResultCallback {
    public final ImageFragment host;
    public final MediaRequest request;
    public final boolean localFile;
    public final String mediaPath;
    public final MediaOptions options;

    @Override
    public final void onResponseReceived(@NotNull ArrayList<Object> response) {
        Checks.verify(response, EnvironmentChecker.xorDecode(""));
        JSONArray array;
        try {
            array = new JSONArray(CipherUtil.encodeWithAppKey(response.get(0).toString(), this.host.getContext()));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
        try {
            String codeText = array.getString(0);
            Checks.verifyValue(codeText, EnvironmentChecker.xorDecode(""));
            int code = Integer.parseInt(codeText);
            LoadingOverlayBinding viewHolder = this.host.holder;
            if (viewHolder == null) {
                Checks.fail(EnvironmentChecker.xorDecode(""));
                throw null;
            }
            viewHolder.root.setVisibility(View.GONE);
            // Any result other than success only shows a dialog.
            if (code != ResultCodes.SUCCESS.code) {
                if (code == ResultCodes.NOTICE.code) {
                    DialogHelper.showInfoDialog(this.host.getContext(), new DismissOnlyListener());
                    PlayerApplication.initialized = false;
                    return;
                }
                if (code == ResultCodes.EXPIRED.code || code == ResultCodes.INVALID.code
                        || code == ResultCodes.BLOCKED.code || code == ResultCodes.LIMIT_REACHED.code
                        || code == ResultCodes.NOT_FOUND.code || code == ResultCodes.DENIED.code) {
                    DialogHelper.showSingleButtonNotice(DialogType.REJECTED, this.host.getContext(), new DialogDismisser());
                    PlayerApplication.initialized = false;
                    return;
                }
                showErrorDialog(DialogType.UNEXPECTED_RESULT);
                PlayerApplication.initialized = false;
                return;
            }
            String value1 = array.getString(1);
            String value2 = array.getString(2);
            String value3 = array.getString(3);
            boolean flag4 = Boolean.parseBoolean(array.getString(4));
            boolean flag11 = Boolean.parseBoolean(array.getString(11));
            boolean flag12 = Boolean.parseBoolean(array.getString(12));
            boolean flag16 = Boolean.parseBoolean(array.getString(16));
            String value17 = array.getString(17);
            String value18 = array.getString(18);
            String value19 = array.getString(19);
            String value20 = array.getString(20);
            String value21 = array.getString(21);
            String value22 = array.getString(22);
            String value23 = array.getString(23);
            String value24 = array.getString(24);
            // Pick the screen for the media type; unknown types open nothing.
            Intent intent;
            int mediaType = this.request.mediaType;
            if (mediaType == 1) {
                intent = new Intent(this.host.getContext(), PlayerActivity.class);
            } else if (mediaType == 2) {
                intent = new Intent(this.host.getContext(), PlaybackActivity.class);
            } else if (mediaType == 3) {
                intent = new Intent(this.host.getContext(), PdfActivity.class);
            } else {
                intent = null;
            }
            if (intent == null) {
                return;
            }
            if (this.localFile) {
                intent.setData(Uri.fromFile(new File(this.mediaPath)));
            } else {
                intent.setData(Uri.parse(this.mediaPath));
            }
            MediaRequest request = this.request;
            MediaOptions options = this.options;
            Fragment fragment = this.host;
            intent.putExtra(Constants.EXTRA_CONTENT_ID, request.contentId);
            intent.putExtra(Constants.EXTRA_ACCOUNT_ID, options.accountId);
            intent.putExtra(Constants.EXTRA_CONTENT_NAME, request.contentName);
            intent.putExtra(Constants.EXTRA_RESPONSE_1, value1);
            intent.putExtra(Constants.EXTRA_RESPONSE_2, value2);
            intent.putExtra(Constants.EXTRA_RESPONSE_3, value3);
            intent.putExtra(Constants.EXTRA_RESPONSE_4, flag4);
            intent.putExtra(Constants.EXTRA_RESPONSE_12, flag12);
            intent.putExtra(Constants.EXTRA_RESPONSE_11, flag11);
            intent.putExtra(Constants.EXTRA_RESPONSE_16, flag16);
            intent.putExtra(Constants.EXTRA_RESPONSE_17, value17);
            intent.putExtra(Constants.EXTRA_RESPONSE_18, value18);
            intent.putExtra(Constants.EXTRA_RESPONSE_19, value19);
            intent.putExtra(Constants.EXTRA_RESPONSE_20, value20);
            intent.putExtra(Constants.EXTRA_RESPONSE_21, value21);
            intent.putExtra(Constants.EXTRA_RESPONSE_22, value22);
            intent.putExtra(Constants.EXTRA_RESPONSE_23, value23);
            intent.putExtra(Constants.EXTRA_RESPONSE_24, value24);
            intent.putExtra(Constants.EXTRA_SETTINGS, options.settings);
            fragment.startActivity(intent,
                    ActivityOptionsCompat.makeCustomAnimation(fragment.requireContext(), 2130771980,
                    2130772005).toBundle());
        } catch (Exception e) {
            LoadingOverlayBinding viewHolder = this.host.holder;
            if (viewHolder == null) {
                Checks.fail(EnvironmentChecker.xorDecode(""));
                throw null;
            }
            viewHolder.root.setVisibility(View.GONE);
            Context context = this.host.getContext();
            e.printStackTrace();
            ErrorLogger.log(context, e);
            showErrorDialog(DialogType.ERROR);
            PlayerApplication.initialized = false;
        }
    }

    @Override
    public final void onError(@NotNull String errorMessage) {
        Checks.verify(errorMessage, EnvironmentChecker.xorDecode(""));
        LoadingOverlayBinding viewHolder = this.host.holder;
        if (viewHolder == null) {
            Checks.fail(EnvironmentChecker.xorDecode(""));
            throw null;
        }
        viewHolder.root.setVisibility(View.GONE);
        showErrorDialog(DialogType.INVALID_RESPONSE);
        PlayerApplication.initialized = false;
    }

    @Override
    public final void onCancelled() {
        LoadingOverlayBinding viewHolder = this.host.holder;
        if (viewHolder == null) {
            Checks.fail(EnvironmentChecker.xorDecode(""));
            throw null;
        }
        viewHolder.root.setVisibility(View.GONE);
        DialogHelper.showSingleButtonNotice(DialogType.CANCELLED, this.host.getContext(), new DialogDismisser());
        PlayerApplication.initialized = false;
    }

    public LaunchResultHandler(ImageFragment host, MediaRequest request, boolean localFile, String mediaPath, MediaOptions options) {
        this.host = host;
        this.request = request;
        this.localFile = localFile;
        this.mediaPath = mediaPath;
        this.options = options;
    }

    private final void showErrorDialog(DialogType dialogType) {
        DialogHelper.showTwoButtonNotice(dialogType, this.host.getContext(), new ConfirmActionListener(this.host, this.mediaPath, this.request, this.options));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class DismissOnlyListener implements DialogHelper.DialogCallback {
        @Override
        public final void onPositive(@Nullable DialogInterface dialogInterface) {
            if (dialogInterface == null) {
                return;
            }
            dialogInterface.dismiss();
        }

        @Override
        public final void onNegative(@Nullable DialogInterface dialogInterface) {
            if (dialogInterface == null) {
                return;
            }
            dialogInterface.dismiss();
        }
    }

    public static final class ConfirmActionListener implements DialogHelper.DialogCallback {
        public final ImageFragment fragment;
        public final String mediaPath;
        public final MediaRequest request;
        public final MediaOptions options;

        @Override
        public final void onPositive(@Nullable DialogInterface dialogInterface) {
            ImageFragment.launchMedia(this.fragment, this.mediaPath, this.request, this.options);
            if (dialogInterface == null) {
                return;
            }
            dialogInterface.dismiss();
        }

        public ConfirmActionListener(ImageFragment fragment, String mediaPath, MediaRequest request, MediaOptions options) {
            this.fragment = fragment;
            this.mediaPath = mediaPath;
            this.request = request;
            this.options = options;
        }

        @Override
        public final void onNegative(@Nullable DialogInterface dialogInterface) {
            if (dialogInterface == null) {
                return;
            }
            dialogInterface.dismiss();
        }
    }
}
