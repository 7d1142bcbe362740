package app.ui;

import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import app.crypto.DialogHelper;
import app.store.DataStore;
import app.store.IntentActionHelper;
import app.ui2.ActionClickListener;
import app.ui2.ChangeObserver;
import app.ui2.KindClickListener;
import app.ui2.ViewStateObserver;
import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.launch.PlayerActivity;
import database.CatalogueFileEntity;

public final class PlayerSetupCallback implements IntentActionHelper.TaskCallback {
   public final PlayerActivity activity;
   public long resumePosition;
   public final Uri uri;

   public PlayerSetupCallback(PlayerActivity activity, Uri uri) {
      this.activity = activity;
      this.uri = uri;
      this.resumePosition = 0L;
   }

   @Override
   public final void loadResumePosition() {
      CatalogueFileEntity entity = DataStore.instance(this.activity).database().findEntity(this.activity.mediaKey);
      if (entity != null) {
         long position = entity.valueR;
         if (position != -4L && position > 15000L) {
            this.resumePosition = position;
         }
      }

   }

   @Override
   public final void onComplete() {
      PlayerActivity backActivity = this.activity;
      backActivity.backButton.setOnClickListener(new androidx.navigation.BackClickListener(backActivity, 7));
      PlayerActivity settingsActivity = this.activity;
      ((ImageButton)settingsActivity.findViewById(R.id.btn_player_settings)).setOnClickListener(new KindClickListener(settingsActivity, 4));
      PlayerActivity loadingActivity = this.activity;
      loadingActivity.viewModel.selectedNote.observe(loadingActivity, new PlayerLiveDataObserver(loadingActivity, 0));
      PlayerActivity errorActivity = this.activity;
      errorActivity.viewModel.lastNote.observe(errorActivity, new ViewStateObserver(errorActivity, 4));
      PlayerActivity toggleActivity = this.activity;
      ((ImageButton)toggleActivity.toolbarContainer.findViewById(R.id.btn_toggle_controls)).setOnClickListener(new ActivityClickListener(toggleActivity, 1));
      PlayerActivity progressActivity = this.activity;
      progressActivity.viewModel.selectedHighlight.observe(progressActivity, new ChangeObserver(progressActivity, 3));
      PlayerActivity titleActivity = this.activity;
      titleActivity.viewModel.lastHighlight.observe(titleActivity, new PlayerLiveDataObserver(titleActivity, 1));
      AppCompatActivity skipActivity = this.activity;
      View skipButton = (ImageButton)skipActivity.findViewById(R.id.btn_skip_forward);
      skipButton.setOnClickListener(new ActionClickListener(skipActivity, skipButton, 3));
      // Ask whether to resume from the saved position, unless already asked
      if (this.resumePosition != 0L) {
         PlayerActivity promptActivity = this.activity;
         if (!promptActivity.started) {
            DialogHelper.showDeleteAlert(promptActivity, new DialogHelper.DialogCallback() {
               @Override
               public final void onPositive(DialogInterface dialog) {
                  PlayerActivity.startPlayback(activity, uri, resumePosition);
               }

               @Override
               public final void onNegative(DialogInterface dialog) {
                  PlayerActivity.startPlayback(activity, uri, 0L);
               }
            });
            return;
         }
      }

      PlayerActivity.startPlayback(this.activity, this.uri, 0L);
   }
}
