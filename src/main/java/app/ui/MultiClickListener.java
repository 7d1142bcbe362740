package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import app.check.ResultCallbacks;
import app.data.DownloadTask;
import app.data.TimedRecord;
import app.files.DownloadListAdapter;
import app.log.DebugLog;
import app.protect.Checks;
import app.protect.XorDecoder;
import com.jalvelin.balasplayer.devicecheck.environment.EnvironmentChecker;
import com.jalvelin.balasplayer.launch.MainActivity;
import com.jalvelin.balasplayer.launch.PhoneEntryActivity;
import com.jalvelin.balasplayer.launch.PlayerActivity;
import com.jalvelin.balasplayer.launch.VerificationActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.RangeSlider;
import com.hbb20.CountryCodePicker;
import database.CatalogueFileEntity;
import ui.binding.VerificationBinding;

import java.text.Normalizer;
import java.util.Objects;

// One listener class for several click handlers, chosen by kind
public final class MultiClickListener implements View.OnClickListener {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;

   public MultiClickListener(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         MainActivity mainActivity = (MainActivity)this.first;
         Button firstButton = (Button)this.second;
         Button secondButton = (Button)this.third;
         ProgressBar progressBar = (ProgressBar)this.fourth;
         CountryCodePicker countryPicker = (CountryCodePicker)this.fifth;
         Objects.requireNonNull(mainActivity);
         firstButton.setEnabled(false);
         secondButton.setEnabled(false);
         progressBar.setVisibility(View.VISIBLE);
         Intent intent = new Intent(mainActivity, PhoneEntryActivity.class);
         intent.putExtra(Constants.extraFlagKey, true);
         String countryCode = countryPicker.getSelectedCountryNameCode();
         intent.putExtra(Constants.extraCountryKey, Normalizer.normalize(countryCode, Normalizer.Form.NFD).replaceAll(XorDecoder.decodeXor(""), ""));
         mainActivity.startActivity(intent);
         mainActivity.finish();
         break;
      case 1:
         VerificationActivity verificationActivity = (VerificationActivity)this.first;
         String firstValue = (String)this.second;
         String secondValue = (String)this.third;
         String thirdValue = (String)this.fourth;
         String fourthValue = (String)this.fifth;
         Checks.requireValid(verificationActivity, EnvironmentChecker.xorDecode(""));
         Checks.requireValid(firstValue, DebugLog.tag(""));
         Checks.requireValid(secondValue, EnvironmentChecker.xorDecode(""));
         Checks.requireValid(thirdValue, DebugLog.tag(""));
         Checks.requireValid(fourthValue, EnvironmentChecker.xorDecode(""));
         VerificationBinding binding = verificationActivity.binding;
         if (binding == null) {
            Checks.abort(DebugLog.tag(""));
            throw null;
         }

         binding.submitButton.setEnabled(false);
         binding = verificationActivity.binding;
         if (binding == null) {
            Checks.abort(EnvironmentChecker.xorDecode(""));
            throw null;
         }

         binding.progressBar.setVisibility(View.VISIBLE);
         ResultCallbacks.submit(verificationActivity, firstValue, secondValue, thirdValue, fourthValue, new ResultHandler(verificationActivity));
         break;
      case 2:
         PlayerActivity.applySettings((PlayerActivity)this.first, (EditText)this.second, (RangeSlider)this.third, (TimedRecord)this.fourth, (BottomSheetDialog)this.fifth);
         return;
      default:
         DownloadListAdapter.confirmRetry((DownloadListAdapter)this.first, (DownloadTask)this.second, (DownloadListAdapter.DownloadViewHolder)this.third, (CatalogueFileEntity)this.fourth, (BottomSheetDialog)this.fifth);
      }

   }
}
