/*
 * Plays encrypted media files from a playlist with ExoPlayer and lets the user attach timestamped
 * notes and start/end clips to the current folder through bottom sheets. onCreate reads the launch
 * extras, runs optional reflective and guard steps, sets the layout and starts a
 * PlaylistLoadCallback task. setupScreen wires views, tabs and LiveData observers and starts a
 * PlaybackResumeCallback task. startPlayer builds a player that reads through a decrypting data
 * source. Saved notes and clips go to the shared AudioSharedViewModel, skipTrack moves through the
 * playlist, and releasePlayer stores the position before the player is stopped.
 */
package com.jalvelin.balasplayer.launch;

import guard.AlertType;
import cache.ExoPlayerCacheManager;
import app.check.ResultCallbacks;
import app.data.PairHolder;
import app.data.NoteRecord;
import app.data.TimedRecord;
import display.ScreenInfo;
import app.fileimport.StorageInfo;
import app.fileimport.FilePaths;
import app.files.TabPagerAdapter;
import logging.ErrorLogger;
import media.EncryptedDataSourceFactory;
import model.ServiceKeys;
import model.SourceState;
import protect.AccessGuard;
import app.protect.AppContextHolder;
import protect.GuardedActivity;
import app.security.DeviceSecurityChecker;
import support.Alerts;
import support.Messages;
import app.crypto.StringDecoder;
import tasks.IntentActionHelper;
import text.CountFormatter;
import ui.CaptionLayoutListener;
import app.ui.PlaybackBackClickListener;
import app.ui.Constants;
import app.ui.DismissDialogClickListener;
import app.ui.EditConfirmClickListener;
import ui.ErrorAlertCallback;
import app.ui.ExitCallback;
import app.ui.FocusOnLayoutListener;
import app.ui.LiveDataObserver;
import app.ui.MultiActionClickListener;
import app.ui.PlaybackResumeCallback;
import app.ui.PlayerAnalyticsListener;
import app.ui.PlayerButtonClickListener;
import app.ui.PlayerControlClickListener;
import app.ui.PlayerRestoreOnDismiss;
import app.ui.PlaybackLaunchCallback;
import app.ui.PlaylistLoadCallback;
import app.ui.SavePlaybackPositionCallback;
import ui.UpdateObserver;
import util.DebugLog;
import app.video.AudioSharedViewModel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.core.state.PlayerTabTitles;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.launcher.GuardWorker;
import com.jalvelin.balasplayer.app.PlayerApplication;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PlaybackActivity extends GuardedActivity {
    /**
     * contentId and folderId are read from the launch extras in both onCreate and setupScreen.
     * folderId is stamped on every note and clip saved here.
     */
    public long contentId;
    public SourceState sourceState;
    public Bundle extras;
    public long folderId;
    /**
     * skipTrack sets this flag before a track switch, and further skip requests return at once
     * while it is true. skipTrack clears it itself only when the target file is missing.
     */
    public boolean isLoading = false;
    public boolean isReady = false;
    public ExoPlayer player;
    public PlayerView playerView;
    /**
     * startPlayer applies playbackSpeed and repeatMode to every newly built player, so they carry
     * over from one track to the next.
     */
    public float playbackSpeed = 1.0f;
    /**
     * Raw list whose entries skipTrack casts to PairHolder. playlistIndex is the position of the
     * current entry in it.
     */
    public final ArrayList playlist = new ArrayList();
    public int playlistIndex = 0;
    /**
     * 0 is ExoPlayer's REPEAT_MODE_OFF.
     */
    public int repeatMode = 0;
    public ProgressBar loadingBar;
    public Toolbar toolbar;
    public AudioSharedViewModel viewModel;
    public ViewPager2 tabPager;

    /**
     * Empty text shows a toast and leaves the sheet open. Otherwise a new NoteRecord is built, and
     * when an existing note is being edited its id is copied over so the saved record keeps the
     * same id.
     */
    public static void saveNote(PlaybackActivity activity, EditText noteInput, NoteRecord note, long position, BottomSheetDialog dialog) {
        if (TextUtils.isEmpty(noteInput.getText().toString())) {
            Toast.makeText(activity, Messages.emptyText(), Toast.LENGTH_SHORT).show();
        } else {
            activity.hideKeyboard(noteInput);
            NoteRecord record = new NoteRecord();
            if (note != null) {
                record.id = note.id;
            }
            record.text = noteInput.getText().toString();
            record.folderId = activity.folderId;
            record.positionMs = position;
            activity.viewModel.addNote(record);
            dialog.dismiss();
            Toast.makeText(activity, Messages.noteSaved(), Toast.LENGTH_SHORT).show();
            // After a note is saved the pager moves to its first tab, while saveClip moves it to
            // the second.
            activity.tabPager.setCurrentItem(0);
        }
    }

    /**
     * Same empty-text rule as saveClip's note counterpart. The record is built from the caption
     * and the slider's two thumb values, and the edited clip's id is carried over when there is
     * one.
     */
    public static void saveClip(PlaybackActivity activity, EditText clipCaption, RangeSlider rangeSlider, TimedRecord clip, BottomSheetDialog dialog) {
        if (TextUtils.isEmpty(clipCaption.getText().toString())) {
            Toast.makeText(activity, Messages.emptyText(), Toast.LENGTH_SHORT).show();
        } else {
            activity.hideKeyboard(clipCaption);
            // Slider values are float milliseconds and longValue truncates them, so thumbs at
            // 12000.7 and 17000.0 save as start 12000 and end 17000.
            TimedRecord record = new TimedRecord(clipCaption.getText().toString(), rangeSlider.getValues().get(0).longValue(),
                    rangeSlider.getValues().get(1).longValue(), activity.folderId);
            if (clip != null) {
                record.id = clip.id;
            }
            activity.viewModel.addHighlight(record);
            dialog.dismiss();
            Toast.makeText(activity, Messages.clipSaved(), Toast.LENGTH_SHORT).show();
            activity.tabPager.setCurrentItem(1);
        }
    }

    /**
     * The IV and key are the UTF-8 bytes of strings from the launch extras, and the algorithm
     * names come from StringDecoder. The cipher is set to decrypt mode and handed with the key and
     * IV to EncryptedDataSourceFactory, so the media is decrypted as ExoPlayer reads it.
     */
    public static void startPlayer(PlaybackActivity activity, Uri uri, long position) {
        IvParameterSpec iv;
        SecretKeySpec key;
        try {
            iv = new IvParameterSpec(activity.extras.getString(Constants.CIPHER_IV).getBytes(StandardCharsets.UTF_8));
            key = new SecretKeySpec(activity.extras.getString(Constants.CIPHER_KEY).getBytes(StandardCharsets.UTF_8), StringDecoder.decryptKeyed(StringDecoder.formatIndex(17)));
            Cipher cipher = Cipher.getInstance(StringDecoder.decryptKeyed(StringDecoder.formatIndex(18)));
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            // The seek back and seek forward buttons each jump 15 seconds.
            activity.player = new ExoPlayer.Builder(activity).setSeekBackIncrementMs(15000L).setSeekForwardIncrementMs(15000L).build();
            activity.playerView.setPlayer(activity.player);
            activity.playerView.setUseArtwork(false);
            // The media source must be set before prepare. seekTo then resumes at the given
            // position, and speed and repeat mode are restored from the activity's fields.
            activity.player.setMediaSource(new ProgressiveMediaSource.Factory(new EncryptedDataSourceFactory(cipher, key, iv, activity)).createMediaSource(MediaItem.fromUri(uri)));
            activity.player.prepare();
            activity.player.setPlayWhenReady(true);
            activity.player.seekTo(position);
            activity.player.setPlaybackParameters(new PlaybackParameters(activity.playbackSpeed));
            activity.player.setRepeatMode(activity.repeatMode);
            activity.player.addAnalyticsListener(new PlayerAnalyticsListener(activity));
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException e) {
            GeneralSecurityException e2 = e;
            e2.printStackTrace();
            ErrorLogger.log(activity, e2);
            Alerts.showSimpleAlert(activity, new ErrorAlertCallback(activity));
        }
    }

    /**
     * Creates new lists and LiveData holders on the view model, replacing any it already held,
     * before anything observes them. Because ViewModelProvider returns the activity's existing
     * instance, earlier contents are dropped here.
     */
    public static void setupScreen(PlaybackActivity activity) {
        activity.extras = activity.getIntent().getExtras();
        activity.contentId = activity.extras.getLong(Constants.CONTENT_ID);
        activity.folderId = activity.extras.getLong(Constants.FOLDER_ID);
        AudioSharedViewModel viewModel = new ViewModelProvider(activity).get(AudioSharedViewModel.class);
        activity.viewModel = viewModel;
        viewModel.notes = new ArrayList<>();
        viewModel.highlights = new ArrayList<>();
        viewModel.notesLiveData = new MutableLiveData<>();
        viewModel.highlightsLiveData = new MutableLiveData<>();
        viewModel.selectedNote = new MutableLiveData<>();
        viewModel.selectedHighlight = new MutableLiveData<>();
        viewModel.lastHighlight = new MutableLiveData<>();
        viewModel.lastNote = new MutableLiveData<>();
        // When ADB is reported enabled, only an exit alert is shown and none of the views below
        // are wired.
        if (GuardWorker.checkAdbEnabled(activity)) {
            Alerts.showTitledAlert(activity, new ExitCallback(activity));
        } else {
            // Reflective runtime check; a positive result raises an alert
            String className = StringDecoder.decryptLocal(StringDecoder.formatIndex(78));
            String configureMethod = StringDecoder.decryptLocal(StringDecoder.formatIndex(81));
            String queryMethod = StringDecoder.decryptLocal(StringDecoder.formatIndex(82));
            try {
                // The class is loaded and constructed with the activity as Context. The first
                // method is then called with false and the second is queried for a Boolean.
                Object target = Class.forName(className).getConstructor(Context.class).newInstance(activity);
                Class.forName(className).getMethod(configureMethod, Boolean.TYPE).invoke(target, Boolean.FALSE);
                if (((Boolean) Class.forName(className).getDeclaredMethod(queryMethod).invoke(target)).booleanValue()) {
                    GuardWorker.raiseAlert(activity, AlertType.CHECK_TRIGGERED);
                }
            } catch (IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException | ClassNotFoundException e) {
                ReflectiveOperationException e2 = e;
                e2.printStackTrace();
                ErrorLogger.log(PlayerApplication.instance, e2);
                GuardWorker.raiseAlert(activity, AlertType.CHECK_ERROR);
            }
            activity.playerView = (PlayerView) activity.findViewById(R.id.player);
            activity.toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
            activity.loadingBar = (ProgressBar) activity.findViewById(R.id.loading_indicator);
            ((TextView) activity.findViewById(R.id.title)).setText(activity.extras.getString(Constants.TITLE));
            ((ImageView) activity.findViewById(R.id.back)).setOnClickListener(new PlaybackBackClickListener(activity, 1));
            activity.tabPager = (ViewPager2) activity.findViewById(R.id.tab_pager);
            // The tab pager adapter is built with the current folderId.
            activity.tabPager.setAdapter(new TabPagerAdapter(activity.folderId, activity));
            TabLayout tabLayout = (TabLayout) activity.findViewById(R.id.tab_layout);
            new TabLayoutMediator(tabLayout, activity.tabPager, PlayerTabTitles.INSTANCE).attach();

            // The last argument picks the action: 0 for the previous-track button and 1 for the
            // next-track button.
            ImageButton previousButton = (ImageButton) activity.findViewById(R.id.imageButton);
            previousButton.setOnClickListener(new PlayerControlClickListener(activity, previousButton, 0));

            ImageButton nextButton = (ImageButton) activity.findViewById(R.id.skip_next_button);
            nextButton.setOnClickListener(new PlayerControlClickListener(activity, nextButton, 1));

            ImageButton playlistButton = (ImageButton) activity.findViewById(R.id.playlist_view_button);
            playlistButton.setOnClickListener(new PlayerButtonClickListener(activity, 0));

            // Notes use observer mode 0 and highlights use mode 1, for both the selected item and
            // the last-saved item.
            activity.viewModel.selectedNote.observe(activity, new LiveDataObserver(activity, 0));
            activity.viewModel.lastNote.observe(activity, new UpdateObserver(activity, 0));

            // This button is found inside playerView's own layout, not in the activity layout.
            ImageButton addButton = (ImageButton) activity.playerView.findViewById(R.id.add_edit_state_button);
            addButton.setOnClickListener(new PlayerButtonClickListener(activity, 1));

            activity.viewModel.selectedHighlight.observe(activity, new LiveDataObserver(activity, 1));
            activity.viewModel.lastHighlight.observe(activity, new UpdateObserver(activity, 1));
            Uri data = activity.getIntent().getData();
            // The resume task receives the intent's data Uri.
            new IntentActionHelper(new PlaybackResumeCallback(activity, data)).execute();
        }
    }

    /**
     * Passing null starts a new note at the current playback position. Passing a note edits it and
     * keeps its saved position.
     */
    private void showNoteSheet(NoteRecord note) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_layout, (ViewGroup) null);
        bottomSheetDialog.setContentView(sheetView);
        AppContextHolder.decode("");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Sheet height is the screen height minus the toolbar, for example 2400 - 168 = 2232 px.
        // The peek height is set to the same value so the sheet opens fully expanded.
        int height = displayMetrics.heightPixels - this.toolbar.getHeight();
        ViewGroup.LayoutParams lp = sheetView.getLayoutParams();
        lp.height = height;
        bottomSheetDialog.getBehavior().setPeekHeight(height);

        TextView sheetTitle = sheetView.findViewById(R.id.sheet_title);
        TextView countLabel = sheetView.findViewById(R.id.charactercount);
        TextView cancelButton = sheetView.findViewById(R.id.confirm_cancel_button);
        EditText noteInput = sheetView.findViewById(R.id.highlight_caption_input);
        TextView confirmButton = sheetView.findViewById(R.id.confirm_save_button);
        countLabel.setText(CountFormatter.format(114));
        // The 114-character filter matches the 114 used by CharCountWatcher, so the remaining
        // count never goes below 0.
        InputFilter[] filters = {new InputFilter.LengthFilter(114)};
        noteInput.setFilters(filters);
        noteInput.addTextChangedListener(new CharCountWatcher(countLabel));

        // The timestamp is captured once when the sheet opens, so playback that keeps running does
        // not move it. When editing, the note's stored position is used instead.
        long newContentTime = player.getCurrentPosition();
        if (note != null) {
            noteInput.setText(note.text);
            newContentTime = note.positionMs;
        }
        sheetTitle.setText(DebugLog.formatTime(newContentTime));

        bottomSheetDialog.setDismissWithAnimation(true);
        cancelButton.setOnClickListener(new DismissDialogClickListener(bottomSheetDialog, 1));
        confirmButton.setOnClickListener(new EditConfirmClickListener(this, noteInput, note, newContentTime, bottomSheetDialog));

        bottomSheetDialog.show();
        // The layout listener is added after show(), once the sheet's views are being laid out.
        noteInput.addOnLayoutChangeListener(new FocusOnLayoutListener(noteInput, 0));
    }

    /**
     * saveNote and saveClip call this before dismissing their sheets. The service name comes from
     * ServiceKeys.resolve.
     */
    private void hideKeyboard(View view) {
        ((InputMethodManager) getSystemService(ServiceKeys.resolve(""))).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The slider runs from 0 to the player's duration in milliseconds. The main player is moved
     * into a preview view inside the sheet, with repeat turned off, and PlayerRestoreOnDismiss
     * undoes these changes when the sheet closes.
     */
    private void showClipSheet(TimedRecord clipToEdit) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_clip_layout, (ViewGroup) null);
        bottomSheetDialog.setContentView(sheetView);

        RangeSlider rangeSlider = sheetView.findViewById(R.id.range_slider);
        rangeSlider.setValueFrom(0.0f);
        rangeSlider.setValueTo((float) player.getDuration());

        ScreenInfo.Metrics screen = ScreenInfo.METRICS;
        int height = screen.height(this) - this.toolbar.getHeight();
        ViewGroup.LayoutParams lp = sheetView.getLayoutParams();
        lp.height = height;
        bottomSheetDialog.getBehavior().setPeekHeight(height);

        PlayerView previewPlayer = sheetView.findViewById(R.id.preview_player_view);
        previewPlayer.setUseArtwork(false);
        // switchTargetView moves the player's video output from the main view to the sheet's
        // preview view.
        PlayerView.switchTargetView(player, playerView, previewPlayer);
        TextView clipStartLabel = sheetView.findViewById(R.id.cliptimestart);
        TextView clipEndLabel = sheetView.findViewById(R.id.cliptimeend);
        ViewGroup.LayoutParams vlp = previewPlayer.getLayoutParams();
        // The preview takes half the screen height minus the toolbar, for example 2400 / 2 - 168 =
        // 1032 px, at full screen width.
        vlp.height = (screen.height(this) / 2) - this.toolbar.getHeight();
        vlp.width = screen.width(this);
        previewPlayer.showController();
        previewPlayer.setControllerHideOnTouch(false);
        // A timeout of 0 together with hide-on-touch off keeps the preview's controls visible all
        // the time.
        previewPlayer.setControllerShowTimeoutMs(0);

        // AtomicLong is used as a mutable holder because the anonymous listener and runnable below
        // can only capture effectively final locals.
        final AtomicLong clipStart = new AtomicLong();
        final AtomicLong clipEnd = new AtomicLong();

        // The position and repeat mode are captured before repeat is switched off, so the dismiss
        // listener can restore both.
        final long clipStartPosBeforeShowSheet = player.getCurrentPosition();
        final int repeatModeBeforeShowSheet = player.getRepeatMode();
        player.setRepeatMode(0);
        TextView cancelButton = sheetView.findViewById(R.id.cliptimeend_reset_button);
        EditText clipCaption = sheetView.findViewById(R.id.clip_caption);
        TextView saveBtn = sheetView.findViewById(R.id.clip_save_button);

        // A new clip starts at the current position and ends 5 seconds later, capped at the
        // duration. For example, position 58000 with duration 60000 gives an end of 60000. Both
        // values are then clamped to the slider maximum so they stay inside its range.
        if (clipToEdit == null) {
            clipStart.set(player.getCurrentPosition());
            clipEnd.set(Math.min(clipStart.get() + 5000L, player.getDuration()));
            if (Float.compare(clipEnd.get(), rangeSlider.getValueTo()) > 0) {
                clipEnd.set((long) rangeSlider.getValueTo());
            }
            if (Float.compare(clipStart.get(), rangeSlider.getValueTo()) > 0) {
                clipStart.set((long) rangeSlider.getValueTo());
            }
            rangeSlider.setValues(Float.valueOf(clipStart.get()), Float.valueOf(clipEnd.get()));
            clipStartLabel.setText(DebugLog.formatTime(clipStart.get()));
            clipEndLabel.setText(DebugLog.formatTime(clipEnd.get()));
            // Seeking to the end shows that frame in the preview, and playback keeps its current
            // play state.
            player.seekTo(clipEnd.get());
        } else {
            clipStart.set(clipToEdit.startMs);
            clipEnd.set(clipToEdit.endMs);
            clipStartLabel.setText(clipToEdit.getStartText());
            clipEndLabel.setText(clipToEdit.getEndText());
            if (Float.compare(clipEnd.get(), rangeSlider.getValueTo()) > 0) {
                clipEnd.set((long) rangeSlider.getValueTo());
            }
            if (Float.compare(clipStart.get(), rangeSlider.getValueTo()) > 0) {
                clipStart.set((long) rangeSlider.getValueTo());
            }
            rangeSlider.setValues(Float.valueOf(clipStart.get()), Float.valueOf(clipEnd.get()));
            player.seekTo(clipEnd.get());
            player.setPlayWhenReady(false);
        }

        // The thumb values are read only when the user lifts a finger. The start label is updated
        // here, and the end label is left to the ticker below.
        rangeSlider.addOnSliderTouchListener(new RangeSlider.OnSliderTouchListener() {
            @Override
            @SuppressLint("RestrictedApi")
            public final void onStartTrackingTouch(@NonNull RangeSlider slider) {
            }

            @Override
            @SuppressLint("RestrictedApi")
            public final void onStopTrackingTouch(@NonNull RangeSlider slider) {
                // Index 0 is the start thumb and index 1 is the end thumb, both as float
                // milliseconds.
                List lst = slider.getValues();
                clipStart.set(((Float) lst.get(0)).longValue());
                clipEnd.set(((Float) lst.get(1)).longValue());
                player.seekTo(clipEnd.get());
                clipStartLabel.setText(DebugLog.formatTime(clipStart.get()));
            }
        });

        TextView charCount = sheetView.findViewById(R.id.clip_charactercount);
        charCount.setText(CountFormatter.format(114));
        InputFilter[] filters = {new InputFilter.LengthFilter(114)};
        clipCaption.setFilters(filters);
        // The caption counter follows the same 114-character rule as the note sheet.
        clipCaption.addTextChangedListener(new ClipCaptionCountWatcher(charCount));

        bottomSheetDialog.setDismissWithAnimation(true);
        cancelButton.setOnClickListener(new DismissDialogClickListener(bottomSheetDialog, 0));

        if (clipToEdit != null) {
            // The caption is filled in after the watcher is attached, so the counter reflects the
            // existing label.
            clipCaption.setText(clipToEdit.label);
        }

        // Keeps the slider's end thumb and label in step with playback until the sheet is dismissed
        AtomicBoolean bsDismissed = new AtomicBoolean(false);
        // Runs at once and then every 1000 ms, moving the end thumb to the current playback
        // position clamped to the slider maximum. saveClip reads the slider, so the saved end
        // follows this ticker. clipEnd itself changes only on a thumb touch.
        Handler finalProgressHandler = new Handler();
        finalProgressHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Once PlayerRestoreOnDismiss has set the flag, the runnable returns without
                // rescheduling, which ends the loop.
                if (bsDismissed.get()) {
                    return;
                }

                long newPosition = player.getCurrentPosition();
                if (Float.compare(newPosition, rangeSlider.getValueTo()) > 0) {
                    newPosition = (long) rangeSlider.getValueTo();
                }

                rangeSlider.setValues(Float.valueOf(clipStart.get()), Float.valueOf(newPosition));
                // The label shows the unclamped position, while the thumb uses the clamped value.
                clipEndLabel.setText(DebugLog.formatTime(player.getCurrentPosition()));

                finalProgressHandler.postDelayed(this, 1000L);
            }
        }, 0L);

        // After any position jump, such as a seek, a landing point before the clip start is pushed
        // forward to clipStart, so the preview never plays earlier than the clip start.
        Player.Listener finalPlayerListener = new Player.Listener() {
            @Override
            public final void onPositionDiscontinuity(@NonNull Player.PositionInfo positionInfo, @NonNull Player.PositionInfo positionInfo1, int reason) {
                if (positionInfo1.positionMs < clipStart.get()) {
                    player.seekTo(clipStart.get());
                }
            }
        };
        player.addListener(finalPlayerListener);
        // The dismiss listener receives the preview view, the saved position and repeat mode, the
        // player listener and the dismissed flag, so it can restore and clean up.
        bottomSheetDialog.setOnDismissListener(new PlayerRestoreOnDismiss(this, previewPlayer, clipStartPosBeforeShowSheet, repeatModeBeforeShowSheet, finalPlayerListener, bsDismissed));

        // Mode 0 of MultiActionClickListener is used for the save button, with the caption,
        // slider, edited clip and dialog passed along.
        saveBtn.setOnClickListener(new MultiActionClickListener(this, clipCaption, rangeSlider, clipToEdit, bottomSheetDialog, 0));

        bottomSheetDialog.show();
        clipCaption.addOnLayoutChangeListener(new CaptionLayoutListener(clipCaption));
    }

    /**
     * Does nothing when no player has been built. Otherwise it starts a task that saves the
     * position and duration for the folder from the extras, then stops and releases the player.
     */
    private void releasePlayer() {
        Player player = this.player;
        if (player != null) {
            long folderId = this.extras.getLong(Constants.FOLDER_ID);
            long currentPosition = player.getCurrentPosition();
            long duration = player.getDuration();
            new IntentActionHelper(new SavePlaybackPositionCallback(this, currentPosition, duration, folderId)).execute();
            this.player.stop();
            this.player.release();
            // Creates the shared cache manager if none exists yet.
            if (ExoPlayerCacheManager.instance == null) {
                ExoPlayerCacheManager.instance = new ExoPlayerCacheManager();
            }
        }
    }

    /**
     * These four wrappers open a sheet; a null argument means a new item and a record means edit.
     */
    public static void addClip(PlaybackActivity activity) {
        activity.showClipSheet(null);
    }

    public static void addNote(PlaybackActivity activity) {
        activity.showNoteSheet(null);
    }

    public static void editClip(PlaybackActivity activity, TimedRecord clipToEdit) {
        activity.showClipSheet(clipToEdit);
    }

    public static void editNote(PlaybackActivity activity, NoteRecord note) {
        activity.showNoteSheet(note);
    }

    /**
     * Next wraps from the last entry to 0, while previous stops at 0 without wrapping. With 3
     * entries, next from index 2 gives 0, and previous from index 0 stays at 0.
     */
    public static void skipTrack(PlaybackActivity activity, boolean skipNext) {
        if (activity.isLoading) {
            return;
        }
        activity.isLoading = true;
        activity.loadingBar.setVisibility(View.VISIBLE);
        final int previousIndex = activity.playlistIndex;
        if (skipNext) {
            activity.playlistIndex = previousIndex + 1;
            if (activity.playlistIndex >= activity.playlist.size()) {
                activity.playlistIndex = 0;
            }
        } else {
            activity.playlistIndex = previousIndex - 1;
            if (activity.playlistIndex < 0) {
                activity.playlistIndex = 0;
            }
        }
        final PairHolder nextEntry = (PairHolder) activity.playlist.get(activity.playlistIndex);
        StorageInfo.Utils utils = StorageInfo.UTILS;
        // The file path is built from the entry's source and config, and that path decides both
        // the SD-card flag and the existence check.
        String videoFilePath = utils.buildPath(nextEntry.source, nextEntry.config);
        final boolean isSdCard = FilePaths.isSdCardPath(videoFilePath);
        boolean trackExists = utils.exists(videoFilePath, activity);
        final SourceState sourceState = activity.sourceState;
        // The folder is either the entry's own access key or the shared folder from sourceState,
        // depending on perItemFolder.
        final String folder = sourceState.perItemFolder ? nextEntry.config.accessKey : sourceState.folder;
        // For a missing file the index is restored, the loading bar is hidden and the flag is
        // cleared, so the user stays on the current track.
        if (!trackExists) {
            activity.isLoading = false;
            activity.playlistIndex = previousIndex;
            activity.loadingBar.setVisibility(View.GONE);
        } else {
            // previousIndex is passed to the launch callback along with the path, entry and
            // folder.
            ResultCallbacks.request(activity, nextEntry.config.keyA, folder, new PlaybackLaunchCallback(activity, isSdCard, videoFilePath, nextEntry, folder, previousIndex));
        }
    }

    /**
     * Static entry point into the private releasePlayer.
     */
    public static void handleRelease(PlaybackActivity activity) {
        activity.releasePlayer();
    }

    /**
     * The reflective block is bracketed by GuardWorker.startTimer and checkTimer. When either
     * guard extra is set and AccessGuard reports a block, onCreate returns before the layout is
     * set and the playlist is loaded.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.extras = getIntent().getExtras();
        this.contentId = this.extras.getLong(Constants.CONTENT_ID);
        this.folderId = this.extras.getLong(Constants.FOLDER_ID);
        GuardWorker.startTimer();
        // Optional reflective setup selected by the launch extras
        if (this.extras.getBoolean(Constants.SET_FLAGS)) {
            try {
                Class<?> ownerClass = Class.forName(StringDecoder.decryptLocal(StringDecoder.formatIndex(110)));
                Object target = ownerClass.getMethod(StringDecoder.decryptLocal(StringDecoder.formatIndex(111)), new Class[0]).invoke(this, new Object[0]);
                Class<?>[] nestedClasses = Class.forName(StringDecoder.decryptLocal(StringDecoder.formatIndex(112))).getDeclaredClasses();
                // The code finds a nested class by its simple name, reads one of its static int
                // fields, and passes that value as both int arguments to a method on the object
                // returned by the first call. Only the first match is used.
                for (Class<?> nested : nestedClasses) {
                    if (nested.getSimpleName().equals(StringDecoder.decryptLocal(StringDecoder.formatIndex(113)))) {
                        int flagValue = nested.getField(StringDecoder.decryptLocal(StringDecoder.formatIndex(114))).getInt((Object) null);
                        Objects.requireNonNull(target);
                        target.getClass().getMethod(StringDecoder.decryptLocal(StringDecoder.formatIndex(115)), Integer.TYPE, Integer.TYPE).invoke(target, Integer.valueOf(flagValue), Integer.valueOf(flagValue));
                        break;
                    }
                }
            } catch (NoSuchMethodException | ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchFieldException e) {
                ReflectiveOperationException e2 = e;
                e2.printStackTrace();
                ErrorLogger.log(PlayerApplication.instance, e2);
                GuardWorker.raiseAlert(this, AlertType.FLAGS_ERROR);
            }
        }
        GuardWorker.checkTimer();

        boolean shouldProtect =
                this.extras.getBoolean(Constants.REQUIRE_GUARD) ||
                this.extras.getBoolean(Constants.FORCE_GUARD);
        if (shouldProtect) {
            AccessGuard.prepare(this);
            if (AccessGuard.isBlocked(this)) {
                return;
            }
        }
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.navbarColor));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.player_background));
        setContentView(R.layout.activity_playback);
        // The playlist load starts only after setContentView, once the layout exists.
        new IntentActionHelper(new PlaylistLoadCallback(this)).execute();
    }

    @Override
    public final void onDestroy() {
        PlayerApplication.initialized = false;
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        boolean isInteractive = ((PowerManager) getSystemService(DeviceSecurityChecker.serviceName(""))).isInteractive();
        if (this.player != null && isInteractive) {
            this.player.setPlayWhenReady(false);
        }
        super.onStop();
    }
}
