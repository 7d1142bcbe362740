/*
 * One class serves several unrelated callback interfaces, and each reads the two untyped payload
 * fields in its own way. The Play services failure handler expects a Context and an attestation
 * callback. The bottom-navigation reselect handler expects a tag SparseArray and a
 * FragmentManager. The two ExoPlayer ListenerSet forms expect event data or a collector and
 * player. Only the single-argument invoke looks at kind, so the payload types must match the
 * interface this object is registered under, or the casts throw ClassCastException.
 */
package app.ui3;

import android.content.Context;
import android.util.SparseArray;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.jalvelin.balasplayer.checks.AttestationWorker;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.fileimport.FileImporter;
import app.protect.Checks;
import database.XorDecoder;
import errors.ErrorLogger;

public final class CallbackDispatcher implements BottomNavigationView.OnNavigationItemReselectedListener, OnFailureListener, ListenerSet.Event, ListenerSet.IterationFinishedEvent {
    /**
     * Picks the AnalyticsListener method that invoke(Object) forwards to: 2, 4 and 5 have their
     * own cases, and any other value goes to onAudioAttributesChanged.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void onFailure(Exception err) {
        // first must be a Context and second the callback; the failure is printed and reported
        // before the callback is told it is done.
        final Context context = (Context) first;
        AttestationWorker.AttestCallback callback = (AttestationWorker.AttestCallback) second;
        String tag = AttestationWorker.TAG;
        err.printStackTrace();
        ErrorLogger.report(context, err);
        // Both branches call callback.onDone() once, whatever the exception type.
        if (err instanceof ApiException) {
            ((ApiException) err).getStatusCode();
            callback.onDone();
        } else {
            callback.onDone();
        }
    }

    @Override
    public final void onNavigationItemReselected(MenuItem item) {
        SparseArray itemTags = (SparseArray) first;
        FragmentManager fragmentManager = (FragmentManager) second;
        Checks.checkParameter(itemTags, XorDecoder.decode(""));
        Checks.checkParameter(fragmentManager, FileImporter.decode(""));
        Checks.checkParameter(item, XorDecoder.decode(""));
        // The item id is mapped to a fragment tag through itemTags, and the fragment carrying that
        // tag is cast to NavHostFragment.
        Fragment currentNavigationFragment = fragmentManager.findFragmentByTag((String) itemTags.get(item.getItemId()));
        if (currentNavigationFragment != null) {
            NavController navController = ((NavHostFragment) currentNavigationFragment).getNavController();
            // Reselecting a tab pops that tab's stack back to its graph's start destination and
            // keeps that destination itself, because inclusive is false.
            navController.popBackStack(navController.getGraph().getStartDestination(), false);
        } else {
            // A reselected item with no fragment for its tag is treated as an error rather than
            // ignored.
            throw new NullPointerException(FileImporter.decode(""));
        }
    }

    public CallbackDispatcher(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void invoke(Object listener) {
        // Example: kind 4 casts second to DecoderCounters and calls onVideoDisabled, while kind 1
        // or 3 falls into default and needs second to be AudioAttributes.
        switch (kind) {
            default:
                ((AnalyticsListener) listener).onAudioAttributesChanged((AnalyticsListener.EventTime) first, (AudioAttributes)
                        second);
                return;
            case 2:
                ((AnalyticsListener) listener).onTracksChanged((AnalyticsListener.EventTime) first, (Tracks)
                                second);
                return;
            case 4:
                ((AnalyticsListener) listener).onVideoDisabled((AnalyticsListener.EventTime) first, (DecoderCounters)
                                second);
                return;
            case 5:
                ((AnalyticsListener) listener).onDownstreamFormatChanged((AnalyticsListener.EventTime) first, (MediaLoadData)
                                second);
                return;
        }
    }

    @Override
    public void invoke(Object listener, FlagSet flags) {
        // The iteration-finished form ignores kind and hands the collector, the player, the
        // listener and the accumulated flags to AnalyticsCollector.dispatchEvents.
        AnalyticsCollector.dispatchEvents(
                (AnalyticsCollector) first,
                (Player) second,
                (AnalyticsListener) listener,
                flags);
    }
}
