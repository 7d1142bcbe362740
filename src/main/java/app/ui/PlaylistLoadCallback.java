package app.ui;

import android.view.View;
import android.widget.ImageButton;

import app.data.DownloadTask;
import app.data.PairHolder;
import app.intent.IntentActionHelper;
import app.store.DataStore;
import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.launch.PlaybackActivity;
import database.CatalogueFileEntity;
import database.SectionEntity;

import java.util.List;

/**
 * Loads the media playlist from DataStore, then configures the prev/next
 * navigation buttons once data is ready.
 */
public final class PlaylistLoadCallback implements IntentActionHelper.TaskCallback {

    public final PlaybackActivity player;

    public PlaylistLoadCallback(PlaybackActivity player) {
        this.player = player;
    }

    @Override
    public final void onComplete() {
        // Set up prev/next button clicks after load completes
        View prevButton = (ImageButton) player.findViewById(R.id.simpleViewPrevious);
        View nextButton = (ImageButton) player.findViewById(R.id.simpleViewNext);

        prevButton.setOnClickListener(new androidx.navigation.BackClickListener(this, 2));
        nextButton.setOnClickListener(new NavigationClickListener(this, 0));

        PlaybackActivity.setupScreen(player);
    }

    @Override
    public final void onReady() {
        // Load the source state
        player.sourceState = DataStore.of(player).sourceStates().load(player.contentId);

        // Load items from DataStore and build playlist
        List<SectionEntity> itemList = DataStore.of(player).items().load(player.contentId);
        int playlistIndex = 0;

        for (int i = 0; i < itemList.size(); i++) {
            List<CatalogueFileEntity> mediaList = DataStore.of(player).notes().get(itemList.get(i).keyA, player.contentId);

            for (int j = 0; j < mediaList.size(); j++) {
                CatalogueFileEntity key = mediaList.get(j);

                // Only entries of kind 2 are considered
                if (key.kind == 2) {
                    DownloadTask itemEntry = DataStore.files(player).entries().get(key.keyA);

                    // If this is the currently playing media, set its playlistIndex
                    if (mediaList.get(j).keyA == player.folderId) {
                        player.playlistIndex = playlistIndex;
                    }

                    // Entries with status -3 are added to the playlist
                    if (itemEntry != null && itemEntry.status == -3) {
                        player.playlist.add(
                                new PairHolder(itemEntry, key));
                        playlistIndex++;
                    }
                }
            }
        }
    }
}
