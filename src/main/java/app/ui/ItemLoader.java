package app.ui;

import android.widget.ImageButton;

import app.data.DownloadTask;
import app.data.PairHolder;
import app.store.DataStore;
import app.store.IntentActionHelper;
import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.launch.PlayerActivity;
import database.CatalogueFileEntity;
import database.SectionEntity;

import java.util.ArrayList;
import java.util.List;

public final class ItemLoader implements IntentActionHelper.TaskCallback {
    public final PlayerActivity activity;

    public ItemLoader(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void execute() {
        PlayerActivity activity = this.activity;

        activity.pages = DataStore.getDatabase(activity).getPageDao().loadPages(this.activity.bookId);
        activity.perItemKey = DataStore.getDatabase(activity).sourceStates().findGroupById(this.activity.bookId).perItemKey;
        List<SectionEntity> chapters = DataStore.getDatabase(this.activity).getChapterDao().findChapters(this.activity.bookId);
        int index = 0;
        for (int i = 0; i < chapters.size(); i++) {
            List<CatalogueFileEntity> entries = DataStore.getDatabase(this.activity).getEntryDao().findEntries(chapters.get(i).keyA, this.activity.bookId);

            for (int j = 0; j < entries.size(); j++) {
                CatalogueFileEntity entry = entries.get(j);

                int switchCode = entry.kind;
                if (switchCode == 1) {
                    DownloadTask download = DataStore.getDownloadStore(this.activity).getTaskDao().findTask(entry.keyA);

                    long entryId = entries.get(j).keyA;
                    PlayerActivity activity2 = this.activity;
                    long targetId = activity2.targetId;
                    if (entryId == targetId) {
                        activity2.currentIndex = index;
                    }
                    // Only finished downloads are listed.
                    if (download != null) {
                        if (download.status == -3) {
                            ArrayList arrayList2 = activity2.pairs;
                            index++;
                            PairHolder holder = new PairHolder(download, entry);
                            arrayList2.add(holder);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onComplete() {
        ImageButton previous = this.activity.findViewById(R.id.reader_go_back);
        ImageButton next = this.activity.findViewById(R.id.reader_go_forward);

        previous.setOnClickListener(new androidx.navigation.BackClickListener(this, 8));
        next.setOnClickListener(new PlayerNextClickListener(this, 5));

        PlayerActivity playerActivity = this.activity;
        PlayerActivity.refreshView(playerActivity);
    }
}
