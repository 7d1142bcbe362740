package app.ui;

import app.storage.BackgroundTask;
import app.storage.DataStore;
import com.jalvelin.balasplayer.launch.PdfActivity;

public final class ResumePositionTask implements BackgroundTask.TaskCallback {
    public final PdfActivity target;
    public final long startPosition;
    public final long endPosition;

    public ResumePositionTask(PdfActivity target, long startPosition, long endPosition) {
        this.target = target;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    @Override
    public void doInBackground() {
        if (startPosition != -1) {
            DataStore.getStore(target).positionDao().savePosition(endPosition, startPosition);
        }
    }

    @Override
    public void onComplete() {
    }
}
