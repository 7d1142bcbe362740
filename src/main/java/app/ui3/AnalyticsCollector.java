package app.ui3;

import android.util.SparseArray;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.FlagSet;

// The player's analytics collector as CallbackDispatcher's iteration-finished event reads it: the event time last sent for
// each event kind, which dispatchEvents hands with the flags of one iteration to the listener's onEvents.
public final class AnalyticsCollector {
    public final SparseArray<AnalyticsListener.EventTime> eventTimes = new SparseArray<>();

    public static void dispatchEvents(AnalyticsCollector collector, Player player, AnalyticsListener listener, FlagSet flags) {
        listener.onEvents(player, new AnalyticsListener.Events(flags, collector.eventTimes));
    }
}
