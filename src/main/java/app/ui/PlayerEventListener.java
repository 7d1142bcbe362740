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
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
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
        AnalyticsListener.super.onAudioAttributesChanged(eventTime, audioAttributes);
    }

    @Override
    public final void onAudioCodecError(EventTime eventTime, Exception exception) {
        AnalyticsListener.super.onAudioCodecError(eventTime, exception);
    }

    @Override
    public final void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long durationMs) {
        AnalyticsListener.super.onAudioDecoderInitialized(eventTime, decoderName, durationMs);
    }

    @Override
    public final void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long timestampMs, long durationMs) {
        AnalyticsListener.super.onAudioDecoderInitialized(eventTime, decoderName, timestampMs, durationMs);
    }

    @Override
    public final void onAudioDecoderReleased(EventTime eventTime, String decoderName) {
        AnalyticsListener.super.onAudioDecoderReleased(eventTime, decoderName);
    }

    @Override
    public final void onAudioDisabled(EventTime eventTime, DecoderCounters decoderCounters) {
        AnalyticsListener.super.onAudioDisabled(eventTime, decoderCounters);
    }

    @Override
    public final void onAudioEnabled(EventTime eventTime, DecoderCounters decoderCounters) {
        AnalyticsListener.super.onAudioEnabled(eventTime, decoderCounters);
    }

    @Override
    public final void onAudioInputFormatChanged(EventTime eventTime, Format format) {
        AnalyticsListener.super.onAudioInputFormatChanged(eventTime, format);
    }

    @Override
    public final void onAudioInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        AnalyticsListener.super.onAudioInputFormatChanged(eventTime, format, decoderReuseEvaluation);
    }

    @Override
    public final void onAudioPositionAdvancing(EventTime eventTime, long timeMs) {
        AnalyticsListener.super.onAudioPositionAdvancing(eventTime, timeMs);
    }

    @Override
    public final void onAudioSessionIdChanged(EventTime eventTime, int audioSessionId) {
        AnalyticsListener.super.onAudioSessionIdChanged(eventTime, audioSessionId);
    }

    @Override
    public final void onAudioSinkError(EventTime eventTime, Exception exception) {
        AnalyticsListener.super.onAudioSinkError(eventTime, exception);
    }

    @Override
    public final void onAudioUnderrun(EventTime eventTime, int bufferSize, long bufferDurationMs, long elapsedMs) {
        AnalyticsListener.super.onAudioUnderrun(eventTime, bufferSize, bufferDurationMs, elapsedMs);
    }

    @Override
    public final void onAvailableCommandsChanged(EventTime eventTime, Player.Commands commands) {
        AnalyticsListener.super.onAvailableCommandsChanged(eventTime, commands);
    }

    @Override
    public final void onBandwidthEstimate(EventTime eventTime, int loadDurationMs, long bytesLoaded, long bitrate) {
        AnalyticsListener.super.onBandwidthEstimate(eventTime, loadDurationMs, bytesLoaded, bitrate);
    }





    @Override
    public final void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onDownstreamFormatChanged(eventTime, mediaLoadData);
    }

    @Override
    public final void onDrmKeysLoaded(EventTime eventTime) {
        AnalyticsListener.super.onDrmKeysLoaded(eventTime);
    }

    @Override
    public final void onDrmKeysRemoved(EventTime eventTime) {
        AnalyticsListener.super.onDrmKeysRemoved(eventTime);
    }

    @Override
    public final void onDrmKeysRestored(EventTime eventTime) {
        AnalyticsListener.super.onDrmKeysRestored(eventTime);
    }

    @Override
    public final void onDrmSessionAcquired(EventTime eventTime) {
        AnalyticsListener.super.onDrmSessionAcquired(eventTime);
    }

    @Override
    public final void onDrmSessionAcquired(EventTime eventTime, int state) {
        AnalyticsListener.super.onDrmSessionAcquired(eventTime, state);
    }

    @Override
    public final void onDrmSessionManagerError(EventTime eventTime, Exception exception) {
        AnalyticsListener.super.onDrmSessionManagerError(eventTime, exception);
    }

    @Override
    public final void onDrmSessionReleased(EventTime eventTime) {
        AnalyticsListener.super.onDrmSessionReleased(eventTime);
    }

    @Override
    public final void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
        AnalyticsListener.super.onDroppedVideoFrames(eventTime, droppedFrames, elapsedMs);
    }

    @Override
    public final void onEvents(Player player, Events events) {
        AnalyticsListener.super.onEvents(player, events);
    }

    @Override
    public final void onIsLoadingChanged(EventTime eventTime, boolean isLoading) {
        AnalyticsListener.super.onIsLoadingChanged(eventTime, isLoading);
    }

    @Override
    public final void onLoadCanceled(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onLoadCanceled(eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public final void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public final void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onLoadStarted(eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public final void onLoadingChanged(EventTime eventTime, boolean isLoading) {
        AnalyticsListener.super.onLoadingChanged(eventTime, isLoading);
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(EventTime eventTime, long maxSeekToPreviousPositionMs) {
        AnalyticsListener.super.onMaxSeekToPreviousPositionChanged(eventTime, maxSeekToPreviousPositionMs);
    }

    @Override
    public final void onMediaItemTransition(EventTime eventTime, MediaItem mediaItem, int reason) {
        AnalyticsListener.super.onMediaItemTransition(eventTime, mediaItem, reason);
    }

    @Override
    public final void onMediaMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) {
        AnalyticsListener.super.onMediaMetadataChanged(eventTime, mediaMetadata);
    }

    @Override
    public final void onMetadata(EventTime eventTime, Metadata metadata) {
        AnalyticsListener.super.onMetadata(eventTime, metadata);
    }

    @Override
    public final void onPlayWhenReadyChanged(EventTime eventTime, boolean playWhenReady, int reason) {
        AnalyticsListener.super.onPlayWhenReadyChanged(eventTime, playWhenReady, reason);
    }

    @Override
    public final void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {
        AnalyticsListener.super.onPlaybackParametersChanged(eventTime, playbackParameters);
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(EventTime eventTime, int playbackSuppressionReason) {
        AnalyticsListener.super.onPlaybackSuppressionReasonChanged(eventTime, playbackSuppressionReason);
    }

    @Override
    public final void onPlayerError(EventTime eventTime, PlaybackException playbackException) {
        AnalyticsListener.super.onPlayerError(eventTime, playbackException);
    }

    @Override
    public final void onPlayerReleased(EventTime eventTime) {
        AnalyticsListener.super.onPlayerReleased(eventTime);
    }

    @Override
    public final void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState) {
        AnalyticsListener.super.onPlayerStateChanged(eventTime, playWhenReady, playbackState);
    }

    @Override
    public final void onPlaylistMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) {
        AnalyticsListener.super.onPlaylistMetadataChanged(eventTime, mediaMetadata);
    }

    @Override
    public final void onPositionDiscontinuity(EventTime eventTime, int reason) {
        AnalyticsListener.super.onPositionDiscontinuity(eventTime, reason);
    }

    @Override
    public final void onPositionDiscontinuity(EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        AnalyticsListener.super.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason);
    }

    @Override
    public final void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {
        AnalyticsListener.super.onRenderedFirstFrame(eventTime, output, renderTimeMs);
    }

    @Override
    public final void onRepeatModeChanged(EventTime eventTime, int repeatMode) {
        AnalyticsListener.super.onRepeatModeChanged(eventTime, repeatMode);
    }

    @Override
    public final void onSeekBackIncrementChanged(EventTime eventTime, long seekBackIncrementMs) {
        AnalyticsListener.super.onSeekBackIncrementChanged(eventTime, seekBackIncrementMs);
    }

    @Override
    public final void onSeekForwardIncrementChanged(EventTime eventTime, long seekForwardIncrementMs) {
        AnalyticsListener.super.onSeekForwardIncrementChanged(eventTime, seekForwardIncrementMs);
    }


    @Override
    public final void onSeekStarted(EventTime eventTime) {
        AnalyticsListener.super.onSeekStarted(eventTime);
    }

    @Override
    public final void onShuffleModeChanged(EventTime eventTime, boolean shuffleModeEnabled) {
        AnalyticsListener.super.onShuffleModeChanged(eventTime, shuffleModeEnabled);
    }

    @Override
    public final void onSkipSilenceEnabledChanged(EventTime eventTime, boolean skipSilenceEnabled) {
        AnalyticsListener.super.onSkipSilenceEnabledChanged(eventTime, skipSilenceEnabled);
    }

    @Override
    public final void onSurfaceSizeChanged(EventTime eventTime, int width, int height) {
        AnalyticsListener.super.onSurfaceSizeChanged(eventTime, width, height);
    }

    @Override
    public final void onTimelineChanged(EventTime eventTime, int reason) {
        AnalyticsListener.super.onTimelineChanged(eventTime, reason);
    }


    @Override
    public final void onTracksChanged(EventTime eventTime, Tracks tracks) {
        AnalyticsListener.super.onTracksChanged(eventTime, tracks);
    }

    @Override
    public final void onUpstreamDiscarded(EventTime eventTime, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onUpstreamDiscarded(eventTime, mediaLoadData);
    }

    @Override
    public final void onVideoCodecError(EventTime eventTime, Exception exception) {
        AnalyticsListener.super.onVideoCodecError(eventTime, exception);
    }

    @Override
    public final void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long durationMs) {
        AnalyticsListener.super.onVideoDecoderInitialized(eventTime, decoderName, durationMs);
    }

    @Override
    public final void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long timestampMs, long durationMs) {
        AnalyticsListener.super.onVideoDecoderInitialized(eventTime, decoderName, timestampMs, durationMs);
    }

    @Override
    public final void onVideoDecoderReleased(EventTime eventTime, String decoderName) {
        AnalyticsListener.super.onVideoDecoderReleased(eventTime, decoderName);
    }

    @Override
    public final void onVideoDisabled(EventTime eventTime, DecoderCounters decoderCounters) {
        AnalyticsListener.super.onVideoDisabled(eventTime, decoderCounters);
    }

    @Override
    public final void onVideoEnabled(EventTime eventTime, DecoderCounters decoderCounters) {
        AnalyticsListener.super.onVideoEnabled(eventTime, decoderCounters);
    }

    @Override
    public final void onVideoFrameProcessingOffset(EventTime eventTime, long totalProcessingOffsetUs, int frameCount) {
        AnalyticsListener.super.onVideoFrameProcessingOffset(eventTime, totalProcessingOffsetUs, frameCount);
    }

    @Override
    public final void onVideoInputFormatChanged(EventTime eventTime, Format format) {
        AnalyticsListener.super.onVideoInputFormatChanged(eventTime, format);
    }

    @Override
    public final void onVideoInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        AnalyticsListener.super.onVideoInputFormatChanged(eventTime, format, decoderReuseEvaluation);
    }

    @Override
    public final void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        AnalyticsListener.super.onVideoSizeChanged(eventTime, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    @Override
    public final void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {
        AnalyticsListener.super.onVideoSizeChanged(eventTime, videoSize);
    }

    @Override
    public final void onVolumeChanged(EventTime eventTime, float volume) {
        AnalyticsListener.super.onVolumeChanged(eventTime, volume);
    }
}
