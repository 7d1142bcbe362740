package com.jalvelin.balasplayer.launch;

import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.core.state.PlayerTabTitles;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.app.PlayerApplication;

import app.check.ResultCallbacks;
import app.crypto.DialogHelper;
import app.crypto.StringDecoder;
import app.data.PairHolder;
import app.data.NoteRecord;
import app.data.TimedRecord;
import app.fileimport.StorageInfo;
import app.files.DownloadPagerAdapter;
import app.fileimport.FilePaths;
import app.ui.ActivationResultHandler;
import app.ui.Constants;
import app.ui.DialogClickListener;
import app.ui.FinishDialogListener;
import app.ui.FocusOnLayoutListener;
import app.ui.ItemLoader;
import app.ui.MultiClickListener;
import app.ui.PlayerEventListener;
import app.ui.PlayerSetupCallback;
import app.ui.SavePositionCallback;
import app.ui.SubmitClickListener;
import app.video.VideoSharedViewModel;
import media.EncryptedDataSourceFactory;
import support.Messages;
import text.CountFormatter;
import util.DebugLog;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// Video player: plays one downloaded .cpvideo file of a book, with its notes and clips, and steps through the book's other videos.
public class PlayerActivity extends AppCompatActivity {
    public long key;
    public boolean started;
    public boolean busy;
    public boolean ended;
    public View progressView;
    public List pages;
    public long bookId;
    public long targetId;
    public int currentIndex;
    // The index that stays when the request for another video fails (ActivationResultHandler)
    public int errorState;
    public final ArrayList pairs = new ArrayList();
    // The book keys each video (its next and previous are asked for with the video's own key), read with the list (ItemLoader)
    public boolean perItemKey;
    public ExoPlayer player;
    public PlayerView playerView;
    public View bufferingIndicator;
    public long mediaKey;
    public View backButton;
    public View toolbarContainer;
    public float playbackSpeed = 1.0f;
    public VideoSharedViewModel viewModel;

    // Reads the file and book of the current Intent
    public static void finishSetup(PlayerActivity activity) {
        Bundle extras = activity.getIntent().getExtras();
        activity.key = extras.getLong(Constants.EXTRA_KEY);
        activity.bookId = activity.key;
        activity.mediaKey = extras.getLong(Constants.EXTRA_USER_ID);
        activity.targetId = activity.mediaKey;
        ((TextView) activity.findViewById(R.id.title)).setText(extras.getString(Constants.EXTRA_TITLE));
        activity.viewModel = new ViewModelProvider(activity).get(VideoSharedViewModel.class);
        // The video's notes and clips, in two pages under the player
        ViewPager2 tabPager = activity.findViewById(R.id.tab_pager);
        tabPager.setAdapter(new DownloadPagerAdapter(activity.mediaKey, activity));
        new TabLayoutMediator(activity.findViewById(R.id.tab_layout), tabPager, PlayerTabTitles.INSTANCE).attach();
        // after a granted skip, the list's index follows the video now shown
        for (int i = 0; i < activity.pairs.size(); i++) {
            if (((PairHolder) activity.pairs.get(i)).config.keyA == activity.targetId) {
                activity.currentIndex = i;
                refreshView(activity);
            }
        }
    }

    public static void startPlaying(PlayerActivity activity) {
        activity.releasePlayer();
        new app.store.IntentActionHelper(new PlayerSetupCallback(activity, activity.getIntent().getData())).execute();
    }

    public static void startPlayback(PlayerActivity activity, Uri uri, long position) {
        Bundle extras = activity.getIntent().getExtras();
        try {
            IvParameterSpec iv = new IvParameterSpec(extras.getString(Constants.CIPHER_IV).getBytes(StandardCharsets.UTF_8));
            SecretKeySpec key = new SecretKeySpec(extras.getString(Constants.CIPHER_KEY).getBytes(StandardCharsets.UTF_8), StringDecoder.decryptKeyed(StringDecoder.formatIndex(17)));
            Cipher cipher = Cipher.getInstance(StringDecoder.decryptKeyed(StringDecoder.formatIndex(18)));
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            activity.ended = false;
            activity.player = new ExoPlayer.Builder(activity).setSeekBackIncrementMs(15000L).setSeekForwardIncrementMs(15000L).build();
            activity.playerView.setPlayer(activity.player);
            activity.player.setMediaSource(new ProgressiveMediaSource.Factory(new EncryptedDataSourceFactory(cipher, key, iv, activity)).createMediaSource(MediaItem.fromUri(uri)));
            activity.player.prepare();
            activity.player.seekTo(position);
            activity.player.setPlaybackParameters(new PlaybackParameters(activity.playbackSpeed));
            activity.player.addAnalyticsListener(new PlayerEventListener(activity));
            activity.player.setPlayWhenReady(true);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            DialogHelper.showSimpleAlert(activity, new FinishDialogListener(activity));
        }
    }

    public static void setEnded(PlayerActivity activity, boolean ended) {
        activity.ended = ended;
    }

    // Shows or hides the player controls
    public static void handleAction(PlayerActivity activity) {
        activity.playerView.setUseController(!activity.playerView.getUseController());
    }

    // Previous/next are offered only where there is a downloaded video to go to
    public static void refreshView(PlayerActivity activity) {
        activity.findViewById(R.id.reader_go_back).setVisibility(activity.currentIndex > 0 ? 0 : 4);
        activity.findViewById(R.id.reader_go_forward).setVisibility(activity.currentIndex < activity.pairs.size() - 1 ? 0 : 4);
    }

    public static void skipItem(PlayerActivity activity, boolean next) {
        int previousIndex = activity.currentIndex;
        int index = next ? previousIndex + 1 : previousIndex - 1;
        if (activity.busy || index < 0 || index >= activity.pairs.size()) {
            return;
        }
        PairHolder entry = (PairHolder) activity.pairs.get(index);
        String path = StorageInfo.UTILS.buildPath(entry.source, entry.config);
        if (!StorageInfo.UTILS.exists(path, activity)) {
            return;
        }
        activity.busy = true;
        activity.progressView.setVisibility(View.VISIBLE);
        String token = activity.getIntent().getExtras().getString(Constants.EXTRA_TOKEN);
        ResultCallbacks.request(activity, entry.config.keyA, activity.perItemKey ? entry.config.accessKey : token, new ActivationResultHandler(activity, FilePaths.isSdCardPath(path), path, entry, token, previousIndex));
    }

    // A note picked in the list (or null for a new one) is opened for editing
    public static void onNoteChanged(PlayerActivity activity, NoteRecord note) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View sheetView = LayoutInflater.from(activity).inflate(R.layout.bottom_sheet_layout, (ViewGroup) null);
        dialog.setContentView(sheetView);
        TextView countLabel = sheetView.findViewById(R.id.charactercount);
        EditText noteInput = sheetView.findViewById(R.id.highlight_caption_input);
        countLabel.setText(CountFormatter.format(114));
        noteInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(114)});
        noteInput.addTextChangedListener(new CharCountWatcher(countLabel));
        long position = activity.player.getCurrentPosition();
        if (note != null) {
            noteInput.setText(note.text);
            position = note.positionMs;
        }
        ((TextView) sheetView.findViewById(R.id.sheet_title)).setText(DebugLog.formatTime(position));
        sheetView.findViewById(R.id.confirm_cancel_button).setOnClickListener(new DialogClickListener(dialog, 2));
        sheetView.findViewById(R.id.confirm_save_button).setOnClickListener(new SubmitClickListener(activity, noteInput, note, position, dialog));
        dialog.show();
        noteInput.addOnLayoutChangeListener(new FocusOnLayoutListener(noteInput, 1));
    }

    // A clip picked in the list (or null for a new one) is opened for editing
    public static void onVideoInfo(PlayerActivity activity, TimedRecord clip) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View sheetView = LayoutInflater.from(activity).inflate(R.layout.bottom_sheet_clip_layout, (ViewGroup) null);
        dialog.setContentView(sheetView);
        sheetView.findViewById(R.id.preview_player_view).setVisibility(View.GONE);
        RangeSlider rangeSlider = sheetView.findViewById(R.id.range_slider);
        long duration = Math.max(activity.player.getDuration(), 1L);
        rangeSlider.setValueFrom(0.0f);
        rangeSlider.setValueTo((float) duration);
        long start = Math.min(activity.player.getCurrentPosition(), duration);
        long end = Math.min(start + 5000L, duration);
        EditText caption = sheetView.findViewById(R.id.clip_caption);
        if (clip != null) {
            start = Math.min(clip.startMs, duration);
            end = Math.min(clip.endMs, duration);
            caption.setText(clip.label);
        }
        rangeSlider.setValues(Float.valueOf(start), Float.valueOf(end));
        ((TextView) sheetView.findViewById(R.id.cliptimestart)).setText(DebugLog.formatTime(start));
        ((TextView) sheetView.findViewById(R.id.cliptimeend)).setText(DebugLog.formatTime(end));
        TextView charCount = sheetView.findViewById(R.id.clip_charactercount);
        charCount.setText(CountFormatter.format(114));
        caption.setFilters(new InputFilter[]{new InputFilter.LengthFilter(114)});
        caption.addTextChangedListener(new ClipCaptionCountWatcher(charCount));
        sheetView.findViewById(R.id.cliptimeend_reset_button).setOnClickListener(new DialogClickListener(dialog, 3));
        sheetView.findViewById(R.id.clip_save_button).setOnClickListener(new MultiClickListener(activity, caption, rangeSlider, clip, dialog, 2));
        dialog.show();
    }

    public static void saveNote(PlayerActivity activity, EditText noteInput, NoteRecord note, long position, BottomSheetDialog dialog) {
        if (TextUtils.isEmpty(noteInput.getText().toString())) {
            Toast.makeText(activity, Messages.emptyText(), Toast.LENGTH_SHORT).show();
            return;
        }
        NoteRecord record = new NoteRecord();
        if (note != null) {
            record.id = note.id;
        }
        record.text = noteInput.getText().toString();
        record.folderId = activity.mediaKey;
        record.positionMs = position;
        activity.viewModel.addVideoNote(record);
        dialog.dismiss();
        Toast.makeText(activity, Messages.noteSaved(), Toast.LENGTH_SHORT).show();
    }

    // Saves the clip set on the slider
    public static void applySettings(PlayerActivity activity, EditText caption, RangeSlider rangeSlider, TimedRecord clip, BottomSheetDialog dialog) {
        if (TextUtils.isEmpty(caption.getText().toString())) {
            Toast.makeText(activity, Messages.emptyText(), Toast.LENGTH_SHORT).show();
            return;
        }
        TimedRecord record = new TimedRecord(caption.getText().toString(), rangeSlider.getValues().get(0).longValue(),
                rangeSlider.getValues().get(1).longValue(), activity.mediaKey);
        if (clip != null) {
            record.id = clip.id;
        }
        activity.viewModel.addVideoHighlight(record);
        dialog.dismiss();
        Toast.makeText(activity, Messages.clipSaved(), Toast.LENGTH_SHORT).show();
    }

    // Stores where playback stopped, then lets the player go
    public final void releasePlayer() {
        if (this.player != null) {
            long duration = this.player.getDuration();
            long position = this.ended ? duration : this.player.getCurrentPosition();
            new storage.IntentActionHelper(new SavePositionCallback(this, position, duration, this.mediaKey)).execute();
            this.player.release();
            this.player = null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        this.playerView = findViewById(R.id.player);
        this.bufferingIndicator = findViewById(R.id.loading_indicator);
        this.progressView = findViewById(R.id.progress_view);
        this.backButton = findViewById(R.id.back);
        this.toolbarContainer = findViewById(R.id.toolbar);
        finishSetup(this);
        // a new note: the view model's selected note turns null, on which PlayerSetupCallback's observer opens the note sheet
        findViewById(R.id.btn_add_note).setOnClickListener(view -> this.viewModel.selectedNote.setValue(null));
        new app.store.IntentActionHelper(new ItemLoader(this)).execute();
        startPlaying(this);
    }

    @Override
    public final void onStop() {
        if (this.player != null) {
            this.player.setPlayWhenReady(false);
        }
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        PlayerApplication.initialized = false;
        releasePlayer();
        super.onDestroy();
    }
}
