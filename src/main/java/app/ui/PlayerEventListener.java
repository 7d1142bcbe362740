package app.ui;

import android.content.DialogInterface;
import android.view.View;

import com.jalvelin.balasplayer.launch.PlayerActivity;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.c0_2;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import app.crypto.DialogHelper;
import app.logging.ErrorLogger;

// Listens to ExoPlayer lifecycle events to manage UI elements
public final class PlayerEventListener implements AnalyticsListener {

    public final PlayerActivity activity; // Reference to the player activity

    public PlayerEventListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChanged(@NotNull EventTime eventTime, int state) {
        // Mark as ended when playback finishes
        if (state == Player.STATE_ENDED) {
            PlayerActivity.setEnded(this.activity, true);
        }
    }

    @Override
    public void onIsPlayingChanged(@NotNull EventTime eventTime, boolean isPlaying) {
        // Hide buffering spinner when playing starts
        if (isPlaying && activity.bufferingIndicator.getVisibility() == View.VISIBLE) {
            activity.bufferingIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadError(
            @NotNull EventTime eventTime,
            @NotNull LoadEventInfo loadInfo,
            @NotNull MediaLoadData mediaLoadData,
            @NotNull IOException exception,
            boolean wasCanceled) {

        if (wasCanceled) {
            DialogHelper.showSimpleAlert(this.activity, new DialogHelper.DialogCallback() {

                @Override
                public void onPositive(DialogInterface dialog) {
                    activity.finish();
                }

                @Override
                public void onNegative(DialogInterface dialog) {
                    activity.finish();
                }
            });
        }

        exception.printStackTrace();

        ErrorLogger.log(this.activity, exception);
    }


    // Remaining callbacks keep the default behaviour
    @Override
    public final void onAudioAttributesChanged(EventTime eventTime, AudioAttributes audioAttributes) {
        c0_2.a(this, eventTime, audioAttributes);
    }

    @Override
    public final void onAudioCodecError(EventTime eventTime, Exception exception) {
        c0_2.b(this, eventTime, exception);
    }

    @Override
    public final void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long durationMs) {
        c0_2.c(this, eventTime, decoderName, durationMs);
    }

    @Override
    public final void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long timestampMs, long durationMs) {
        c0_2.d(this, eventTime, decoderName, timestampMs, durationMs);
    }

    @Override
    public final void onAudioDecoderReleased(EventTime eventTime, String decoderName) {
        c0_2.e(this, eventTime, decoderName);
    }

    @Override
    public final void onAudioDisabled(EventTime eventTime, DecoderCounters decoderCounters) {
        c0_2.f(this, eventTime, decoderCounters);
    }

    @Override
    public final void onAudioEnabled(EventTime eventTime, DecoderCounters decoderCounters) {
        c0_2.g(this, eventTime, decoderCounters);
    }

    @Override
    public final void onAudioInputFormatChanged(EventTime eventTime, Format format) {
        c0_2.h(this, eventTime, format);
    }

    @Override
    public final void onAudioInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        c0_2.i(this, eventTime, format, decoderReuseEvaluation);
    }

    @Override
    public final void onAudioPositionAdvancing(EventTime eventTime, long timeMs) {
        c0_2.j(this, eventTime, timeMs);
    }

    @Override
    public final void onAudioSessionIdChanged(EventTime eventTime, int audioSessionId) {
        c0_2.k(this, eventTime, audioSessionId);
    }

    @Override
    public final void onAudioSinkError(EventTime eventTime, Exception exception) {
        c0_2.l(this, eventTime, exception);
    }

    @Override
    public final void onAudioUnderrun(EventTime eventTime, int bufferSize, long bufferDurationMs, long elapsedMs) {
        c0_2.m(this, eventTime, bufferSize, bufferDurationMs, elapsedMs);
    }

    @Override
    public final void onAvailableCommandsChanged(EventTime eventTime, Player.Commands commands) {
        c0_2.n(this, eventTime, commands);
    }

    @Override
    public final void onBandwidthEstimate(EventTime eventTime, int loadDurationMs, long bytesLoaded, long bitrate) {
        c0_2.o(this, eventTime, loadDurationMs, bytesLoaded, bitrate);
    }

    @Override
    public final void onDecoderDisabled(EventTime eventTime, int trackType, DecoderCounters decoderCounters) {
        c0_2.p(this, eventTime, trackType, decoderCounters);
    }

    @Override
    public final void onDecoderEnabled(EventTime eventTime, int trackType, DecoderCounters decoderCounters) {
        c0_2.q(this, eventTime, trackType, decoderCounters);
    }

    @Override
    public final void onDecoderInitialized(EventTime eventTime, int trackType, String decoderName, long durationMs) {
        c0_2.r(this, eventTime, trackType, decoderName, durationMs);
    }

    @Override
    public final void onDecoderInputFormatChanged(EventTime eventTime, int trackType, Format format) {
        c0_2.s(this, eventTime, trackType, format);
    }

    @Override
    public final void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) {
        c0_2.t(this, eventTime, mediaLoadData);
    }

    @Override
    public final void onDrmKeysLoaded(EventTime eventTime) {
        c0_2.u(this, eventTime);
    }

    @Override
    public final void onDrmKeysRemoved(EventTime eventTime) {
        c0_2.v(this, eventTime);
    }

    @Override
    public final void onDrmKeysRestored(EventTime eventTime) {
        c0_2.w(this, eventTime);
    }

    @Override
    public final void onDrmSessionAcquired(EventTime eventTime) {
        c0_2.x(this, eventTime);
    }

    @Override
    public final void onDrmSessionAcquired(EventTime eventTime, int state) {
        c0_2.y(this, eventTime, state);
    }

    @Override
    public final void onDrmSessionManagerError(EventTime eventTime, Exception exception) {
        c0_2.z(this, eventTime, exception);
    }

    @Override
    public final void onDrmSessionReleased(EventTime eventTime) {
        c0_2.A(this, eventTime);
    }

    @Override
    public final void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
        c0_2.B(this, eventTime, droppedFrames, elapsedMs);
    }

    @Override
    public final void onEvents(Player player, Events events) {
        c0_2.C(this, player, events);
    }

    @Override
    public final void onIsLoadingChanged(EventTime eventTime, boolean isLoading) {
        c0_2.D(this, eventTime, isLoading);
    }

    @Override
    public final void onLoadCanceled(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        c0_2.F(this, eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public final void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        c0_2.G(this, eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public final void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        c0_2.I(this, eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public final void onLoadingChanged(EventTime eventTime, boolean isLoading) {
        c0_2.J(this, eventTime, isLoading);
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(EventTime eventTime, long maxSeekToPreviousPositionMs) {
        c0_2.K(this, eventTime, maxSeekToPreviousPositionMs);
    }

    @Override
    public final void onMediaItemTransition(EventTime eventTime, MediaItem mediaItem, int reason) {
        c0_2.L(this, eventTime, mediaItem, reason);
    }

    @Override
    public final void onMediaMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) {
        c0_2.M(this, eventTime, mediaMetadata);
    }

    @Override
    public final void onMetadata(EventTime eventTime, Metadata metadata) {
        c0_2.N(this, eventTime, metadata);
    }

    @Override
    public final void onPlayWhenReadyChanged(EventTime eventTime, boolean playWhenReady, int reason) {
        c0_2.O(this, eventTime, playWhenReady, reason);
    }

    @Override
    public final void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {
        c0_2.P(this, eventTime, playbackParameters);
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(EventTime eventTime, int playbackSuppressionReason) {
        c0_2.R(this, eventTime, playbackSuppressionReason);
    }

    @Override
    public final void onPlayerError(EventTime eventTime, PlaybackException playbackException) {
        c0_2.S(this, eventTime, playbackException);
    }

    @Override
    public final void onPlayerReleased(EventTime eventTime) {
        c0_2.T(this, eventTime);
    }

    @Override
    public final void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState) {
        c0_2.U(this, eventTime, playWhenReady, playbackState);
    }

    @Override
    public final void onPlaylistMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) {
        c0_2.V(this, eventTime, mediaMetadata);
    }

    @Override
    public final void onPositionDiscontinuity(EventTime eventTime, int reason) {
        c0_2.W(this, eventTime, reason);
    }

    @Override
    public final void onPositionDiscontinuity(EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        c0_2.X(this, eventTime, oldPosition, newPosition, reason);
    }

    @Override
    public final void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {
        c0_2.Y(this, eventTime, output, renderTimeMs);
    }

    @Override
    public final void onRepeatModeChanged(EventTime eventTime, int repeatMode) {
        c0_2.Z(this, eventTime, repeatMode);
    }

    @Override
    public final void onSeekBackIncrementChanged(EventTime eventTime, long seekBackIncrementMs) {
        c0_2.a0(this, eventTime, seekBackIncrementMs);
    }

    @Override
    public final void onSeekForwardIncrementChanged(EventTime eventTime, long seekForwardIncrementMs) {
        c0_2.b0(this, eventTime, seekForwardIncrementMs);
    }

    @Override
    public final void onSeekProcessed(EventTime eventTime) {
        c0_2.c0(this, eventTime);
    }

    @Override
    public final void onSeekStarted(EventTime eventTime) {
        c0_2.d0(this, eventTime);
    }

    @Override
    public final void onShuffleModeChanged(EventTime eventTime, boolean shuffleModeEnabled) {
        c0_2.e0(this, eventTime, shuffleModeEnabled);
    }

    @Override
    public final void onSkipSilenceEnabledChanged(EventTime eventTime, boolean skipSilenceEnabled) {
        c0_2.f0(this, eventTime, skipSilenceEnabled);
    }

    @Override
    public final void onSurfaceSizeChanged(EventTime eventTime, int width, int height) {
        c0_2.g0(this, eventTime, width, height);
    }

    @Override
    public final void onTimelineChanged(EventTime eventTime, int reason) {
        c0_2.h0(this, eventTime, reason);
    }

    @Override
    public final void onTracksChanged(EventTime eventTime, TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
        c0_2.i0(this, eventTime, trackGroupArray, trackSelectionArray);
    }

    @Override
    public final void onTracksInfoChanged(EventTime eventTime, TracksInfo tracksInfo) {
        c0_2.j0(this, eventTime, tracksInfo);
    }

    @Override
    public final void onUpstreamDiscarded(EventTime eventTime, MediaLoadData mediaLoadData) {
        c0_2.k0(this, eventTime, mediaLoadData);
    }

    @Override
    public final void onVideoCodecError(EventTime eventTime, Exception exception) {
        c0_2.l0(this, eventTime, exception);
    }

    @Override
    public final void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long durationMs) {
        c0_2.m0(this, eventTime, decoderName, durationMs);
    }

    @Override
    public final void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long timestampMs, long durationMs) {
        c0_2.n0(this, eventTime, decoderName, timestampMs, durationMs);
    }

    @Override
    public final void onVideoDecoderReleased(EventTime eventTime, String decoderName) {
        c0_2.o0(this, eventTime, decoderName);
    }

    @Override
    public final void onVideoDisabled(EventTime eventTime, DecoderCounters decoderCounters) {
        c0_2.p0(this, eventTime, decoderCounters);
    }

    @Override
    public final void onVideoEnabled(EventTime eventTime, DecoderCounters decoderCounters) {
        c0_2.q0(this, eventTime, decoderCounters);
    }

    @Override
    public final void onVideoFrameProcessingOffset(EventTime eventTime, long totalProcessingOffsetUs, int frameCount) {
        c0_2.r0(this, eventTime, totalProcessingOffsetUs, frameCount);
    }

    @Override
    public final void onVideoInputFormatChanged(EventTime eventTime, Format format) {
        c0_2.s0(this, eventTime, format);
    }

    @Override
    public final void onVideoInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        c0_2.t0(this, eventTime, format, decoderReuseEvaluation);
    }

    @Override
    public final void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        c0_2.u0(this, eventTime, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    @Override
    public final void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {
        c0_2.v0(this, eventTime, videoSize);
    }

    @Override
    public final void onVolumeChanged(EventTime eventTime, float volume) {
        c0_2.w0(this, eventTime, volume);
    }
}
