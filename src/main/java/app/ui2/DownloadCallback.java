/*
 * Handles the reply to the access request that FileExistsCheck sends for a downloaded item, and
 * opens the matching viewer. onResult passes the first element's text through
 * CipherUtil.encodeWithAppKey, parses the output as a JSON array, and reads a result code from
 * index 0. On success it copies viewer settings from fixed indices into an Intent, together with
 * the item, the group and the access key. Non-success codes, errors and cancellation hide the
 * loading view, show a notice and set PlayerApplication.initialized back to false, after
 * FileExistsCheck set it to true before the request.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import app.result.ResultCodes;
import binding.SearchBinding;
import app.check.ResultCallbacks;
import com.jalvelin.balasplayer.app.PlayerApplication;
import com.jalvelin.balasplayer.launch.PdfActivity;
import com.jalvelin.balasplayer.launch.PlaybackActivity;
import com.jalvelin.balasplayer.launch.PlayerActivity;
import com.jalvelin.balasplayer.otp.SearchFragment;
import app.crypto.DialogHelper;
import app.data.DownloadTask;
import database.DownloadInfo;
import database.GroupEntity;
import errors.ErrorLogger;
import app.ui.Constants;
import app.protect.CipherUtil;
import app.protect.DialogType;

import java.io.File;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;

public final class DownloadCallback implements ResultCallbacks.ResultCallback {
   /**
    * Download row whose uri becomes the intent data when useFilePath is false.
    */
   public final DownloadTask task;
   /**
    * Group of the item; it supplies the group id and access key extras.
    */
   public final GroupEntity entity;
   public final SearchFragment fragment;
   /**
    * Local path built in ResolveItemAction; it is turned into a file URI only when useFilePath is
    * true.
    */
   public final String pathKey;
   /**
    * Item being opened; its kind picks the viewer, and its name and id go into the intent extras.
    */
   public final DownloadInfo downloadInfo;
   public final boolean useFilePath;

   @Override
   public void onResult(@NotNull ArrayList<Object> data) {
      // data must hold at least one element; data.get(0) on an empty list throws
      // IndexOutOfBoundsException, which neither catch here handles.
      JSONArray jsonArray;
      try {
         jsonArray = new JSONArray(CipherUtil.encodeWithAppKey(data.get(0).toString(), this.fragment.getContext()));
      } catch (JSONException e) {
         // A payload that does not parse is not handled here and reaches the caller
         throw sneakyThrow(e);
      }

      // From here on the generic handler catches everything, so a missing index, a non-numeric
      // code or a failing startActivity all end in the LOAD_FAILED notice with a retry option.
      try {
         String code = jsonArray.getString(0);
         int resultCode = Integer.parseInt(code);
         SearchBinding binding = this.fragment.binding;
         // The spinner is hidden before branching, so every result code leaves it hidden.
         binding.loadingView.setVisibility(View.GONE);
         // On success the array needs at least 25 entries because index 24 is read; indices 5 to
         // 11 and 13 to 15 are not read here.
         if (resultCode == ResultCodes.SUCCESS.code) {
            String tabId = jsonArray.getString(1);
            String tocUrl = jsonArray.getString(2);
            String digest = jsonArray.getString(3);
            // Boolean.parseBoolean gives true only for the text "true" in any letter case;
            // anything else gives false.
            boolean webPlayer = Boolean.parseBoolean(jsonArray.getString(4));
            boolean hasTocFlag = Boolean.parseBoolean(jsonArray.getString(12));
            boolean watermarkEnabled = Boolean.parseBoolean(jsonArray.getString(16));
            String mobileWatermarkText = jsonArray.getString(17);
            String mobileWatermarkColor = jsonArray.getString(18);
            String tvWatermarkBackground = jsonArray.getString(19);
            String tvWatermarkTextHex = jsonArray.getString(20);
            String tvWatermarkFontSize = jsonArray.getString(21);
            String tvWatermarkX = jsonArray.getString(22);
            String tvWatermarkY = jsonArray.getString(23);
            String tvWatermarkText = jsonArray.getString(24);
            // The viewer depends on the item kind; other kinds open nothing
            Intent intent;
            // Every kind uses the same data rule: a file URI from pathKey when the plain local
            // path was found, otherwise the download row's uri parsed as it stands. For example,
            // kind 3 with useFilePath false opens PdfActivity on task.uri.
            switch (this.downloadInfo.kind) {
            case 1:
               intent = new Intent(this.fragment.getContext(), PlayerActivity.class);
               if (this.useFilePath) {
                  intent.setData(Uri.fromFile(new File(this.pathKey)));
               } else {
                  intent.setData(Uri.parse(this.task.uri));
               }
               break;
            case 2:
               intent = new Intent(this.fragment.getContext(), PlaybackActivity.class);
               if (this.useFilePath) {
                  intent.setData(Uri.fromFile(new File(this.pathKey)));
               } else {
                  intent.setData(Uri.parse(this.task.uri));
               }
               break;
            case 3:
               intent = new Intent(this.fragment.getContext(), PdfActivity.class);
               if (this.useFilePath) {
                  intent.setData(Uri.fromFile(new File(this.pathKey)));
               } else {
                  intent.setData(Uri.parse(this.task.uri));
               }
               break;
            default:
               intent = null;
            }

            // For an unknown kind nothing is opened and no notice is shown.
            if (intent == null) {
               return;
            }

            intent.putExtra(Constants.EXTRA_NAME, this.downloadInfo.name);
            intent.putExtra(Constants.EXTRA_GROUP_ID, this.entity.id);
            intent.putExtra(Constants.EXTRA_ITEM_ID, this.downloadInfo.id);
            intent.putExtra(Constants.EXTRA_TAB_ID, tabId);
            intent.putExtra(Constants.EXTRA_TOC_URL, tocUrl);
            intent.putExtra(Constants.EXTRA_DIGEST, digest);
            intent.putExtra(Constants.EXTRA_WEB_PLAYER, webPlayer);
            intent.putExtra(Constants.EXTRA_HAS_TOC, hasTocFlag);
            intent.putExtra(Constants.EXTRA_WATERMARK_ENABLED, watermarkEnabled);
            intent.putExtra(Constants.EXTRA_MOBILE_WATERMARK_TEXT, mobileWatermarkText);
            intent.putExtra(Constants.EXTRA_MOBILE_WATERMARK_COLOR, mobileWatermarkColor);
            intent.putExtra(Constants.EXTRA_TV_WATERMARK_BACKGROUND, tvWatermarkBackground);
            intent.putExtra(Constants.EXTRA_TV_WATERMARK_TEXT_HEX, tvWatermarkTextHex);
            intent.putExtra(Constants.EXTRA_TV_WATERMARK_FONT_SIZE, tvWatermarkFontSize);
            intent.putExtra(Constants.EXTRA_TV_WATERMARK_X, tvWatermarkX);
            intent.putExtra(Constants.EXTRA_TV_WATERMARK_Y, tvWatermarkY);
            intent.putExtra(Constants.EXTRA_TV_WATERMARK_TEXT, tvWatermarkText);
            intent.putExtra(Constants.EXTRA_ACCESS_KEY, this.entity.accessKey);
            // Starts the viewer with a custom enter and exit animation; requireContext throws if
            // the fragment is detached, and that exception lands in the catch block below.
            this.fragment.startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(this.fragment.requireContext(), 2130771980, 2130772005).toBundle());
         } else if (resultCode == ResultCodes.LOGGED_OUT.code) {
            // The logout alert's buttons only dismiss it; the flag is cleared so a later open
            // starts over.
            DialogHelper.showLogoutAlert(this.fragment.getContext(), new DismissDialogListener());
            PlayerApplication.initialized = false;
         } else if (resultCode == ResultCodes.ACCESS_DENIED.code
               || resultCode == ResultCodes.ACCESS_EXPIRED.code
               || resultCode == ResultCodes.ACCESS_BLOCKED.code
               || resultCode == ResultCodes.ACCESS_REVOKED.code
               || resultCode == ResultCodes.ACCESS_LIMITED.code
               || resultCode == ResultCodes.ACCESS_SUSPENDED.code) {
            // Each of the six access refusal codes shows the same primary notice, with a single
            // button and no retry.
            DialogHelper.showSingleButtonNotice(DialogType.NOTICE_PRIMARY, this.fragment.getContext(), new DismissListener());
            PlayerApplication.initialized = false;
         } else {
            // Unrecognised codes get the secondary notice with a retry button.
            this.showError(DialogType.NOTICE_SECONDARY);
            PlayerApplication.initialized = false;
         }

      } catch (Exception e) {
         // The spinner is hidden again because the exception may come from parsing, before it was
         // hidden above.
         SearchBinding binding = this.fragment.binding;
         binding.loadingView.setVisibility(View.GONE);
         // The failure is printed and also handed to ErrorLogger along with the context.
         e.printStackTrace();
         ErrorLogger.log(this.fragment.getContext(), e);
         this.showError(DialogType.LOAD_FAILED);
         PlayerApplication.initialized = false;
      }
   }

   @Override
   public void onError(@NotNull String error) {
      // The error text is not shown; a fixed JOB_FAILED notice with a retry option is used
      // instead.
      SearchBinding binding = this.fragment.binding;
      binding.loadingView.setVisibility(View.GONE);
      this.showError(DialogType.JOB_FAILED);
      PlayerApplication.initialized = false;
   }

   @Override
   public void onCancelled() {
      // Cancellation shows a single-button notice that offers no retry.
      SearchBinding binding = this.fragment.binding;
      binding.loadingView.setVisibility(View.GONE);
      DialogHelper.showSingleButtonNotice(DialogType.CANCELLED, this.fragment.getContext(), new DismissListener());
      PlayerApplication.initialized = false;
   }

   /**
    * Shows a two-button notice whose positive button reruns ResolveItemAction for the same item
    * through RetryDownloadListener.
    */
   private final void showError(DialogType type) {
      DialogHelper.showTwoButtonNotice(type, this.fragment.getContext(), new RetryDownloadListener(this.fragment, this.downloadInfo));
   }

   /**
    * Rethrows a checked exception without declaring it: the cast to T is erased, so the original
    * exception object is thrown unchanged; the RuntimeException return type only lets callers
    * write throw sneakyThrow(e).
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      throw (T) throwable;
   }

   /**
    * All six values are stored exactly as passed in.
    */
   public DownloadCallback(SearchFragment fragment, DownloadInfo downloadInfo, boolean useFilePath, String pathKey, DownloadTask task, GroupEntity entity) {
      this.fragment = fragment;
      this.downloadInfo = downloadInfo;
      this.useFilePath = useFilePath;
      this.pathKey = pathKey;
      this.task = task;
      this.entity = entity;
   }
}
