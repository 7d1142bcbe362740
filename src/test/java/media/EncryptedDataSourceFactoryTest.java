package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.concurrent.Callable;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// A stored (encrypted) .cpaudio file made here plays through the player's data source: it is prepared, its length read, and seeks land.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EncryptedDataSourceFactoryTest {
    public static final SecretKeySpec KEY = new SecretKeySpec("0123456789abcdef".getBytes(), "AES");
    public static final IvParameterSpec IV = new IvParameterSpec("fedcba9876543210".getBytes());

    // Some seconds of 8 kHz mono 16-bit PCM in a WAV file, encrypted as the app stores it
    public static File storedFile(Context context, int seconds) throws Exception {
        int samples = 8000 * seconds;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        wav.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (Math.sin(i / 8.0) * 8000));
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KEY, IV);
        File file = new File(context.getFilesDir(), "1.cpaudio");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(cipher.doFinal(wav.array()));
        }
        return file;
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline && !condition.call()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }
        assertTrue(condition.call());
    }

    public static ExoPlayer play(Context context, File file, SecretKeySpec key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, IV);
        ExoPlayer player = new ExoPlayer.Builder(context).build();
        player.setMediaSource(new ProgressiveMediaSource.Factory(new EncryptedDataSourceFactory(cipher, key, IV, context)).createMediaSource(MediaItem.fromUri(Uri.fromFile(file))));
        player.prepare();
        return player;
    }

    @Test
    public void storedFilePlaysAndSeeks() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final ExoPlayer player = play(context, storedFile(context, 2), KEY);
        waitFor(() -> player.getPlaybackState() == Player.STATE_READY);
        assertEquals(2000L, player.getDuration());

        // A seek opens the file again part-way: the clear bytes before it are skipped
        player.seekTo(1500L);
        waitFor(() -> player.getPlaybackState() == Player.STATE_READY && !player.isLoading());
        assertEquals(1500L, player.getCurrentPosition());
        player.release();
    }

    @Test
    public void wrongKeyGivesAPlayerError() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final ExoPlayer player = play(context, storedFile(context, 2), new SecretKeySpec("ffffffffffffffff".getBytes(), "AES"));
        waitFor(() -> player.getPlayerError() != null);
        assertNotNull(player.getPlayerError());
        player.release();
    }
}
