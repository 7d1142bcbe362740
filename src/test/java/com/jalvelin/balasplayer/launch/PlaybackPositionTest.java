package com.jalvelin.balasplayer.launch;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.store.DataStore;
import app.ui.PlayDelayCallback;
import app.ui.SeekOnReadyCallback;
import com.jalvelin.balasplayer.data.room.AppDatabase;
import database.MmEntity;

// Where playback of a file stopped is saved on release and offered again on the next start, unless it stopped near the end.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlaybackPositionTest {
    private PlaybackActivity activity;

    @Before
    public void setUp() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(PlaybackActivity.class).get();
        activity.folderId = 42L;
        MmEntity file = new MmEntity();
        file.keyA = 42L;
        file.kind = 2;
        inBackground(() -> {
            DataStore.of(activity).notes().insert(Collections.singletonList(file));
            return null;
        });
    }

    // Room refuses the main thread
    private static <T> T inBackground(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private long offeredPosition() throws Exception {
        PlayDelayCallback start = new PlayDelayCallback(activity, Uri.parse("file:///x.cpaudio"));
        inBackground(() -> {
            start.execute();
            return null;
        });
        return start.waitMillis;
    }

    @Test
    public void stoppedPositionIsOfferedAgainUnlessNearTheEnd() throws Exception {
        assertEquals(0L, offeredPosition());
        inBackground(() -> {
            new SeekOnReadyCallback(activity, 30000L, 120000L, 42L).onReady();
            return null;
        });
        assertEquals(30000L, offeredPosition());

        inBackground(() -> {
            new SeekOnReadyCallback(activity, 115000L, 120000L, 42L).onReady();
            return null;
        });
        assertEquals(0L, offeredPosition());
    }
}
