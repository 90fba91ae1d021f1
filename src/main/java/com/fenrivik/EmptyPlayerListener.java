/*
 * Implements ExoPlayer's Player.EventListener with a no-op for each callback it overrides, so an
 * instance can be handed to the player wherever a listener object is needed without reacting to
 * anything. It holds no state, and the class and all of its overrides are final, so a subclass
 * cannot add behaviour to them.
 */
package com.fenrivik;

import java.util.List;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

// an empty listener
public final class EmptyPlayerListener
 implements Player.EventListener {
  /**
   * Every override has an empty body, so callbacks delivered here have no effect.
   * MasterPlayerActivity.onDestroy passes a new instance to removeListener just before release.
   */
  @Override
  public final void onIsPlayingChanged(boolean isPlaying) {}

  @Override
  public final void onPlayerError(ExoPlaybackException error) {}

  @Override
  public final void onPositionDiscontinuity(int reason) {}

  @Override
  public final void onSeekProcessed() {}

  @Override
  public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

  @Override
  public final void onTimelineChanged(Timeline timeline, int reason) {}

  /**
   * The form of onTimelineChanged that also receives a manifest object is overridden next to the
   * two-argument form, so a timeline change delivered through either shape ends in an empty
   * method.
   */
  @Override
  public final void onTimelineChanged(Timeline timeline, Object manifest, int reason) {}

  /**
   * This overload receives the old and new PositionInfo as well as the reason, and it ignores them
   * just as the int-only overload does.
   */
  @Override
  public final void onPositionDiscontinuity(
      Player.PositionInfo oldPosition,
      Player.PositionInfo newPosition,
      int reason) {}

  @Override
  public final void onStaticMetadataChanged(List<Metadata> metadataList) {}

  @Override
  public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}

  @Override
  public final void onRepeatModeChanged(int repeatMode) {}

  @Override
  public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

  /**
   * onEvents receives the player and the set of events from one batch, and it reads neither of
   * them.
   */
  @Override
  public final void onEvents(Player player, Player.Events events) {}

  @Override
  public final void onLoadingChanged(boolean isLoading) {}

  @Override
  public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}

  @Override
  public final void onAvailableCommandsChanged(Player.Commands availableCommands) {}

  @Override
  public final void onIsLoadingChanged(boolean isLoading) {}

  @Override
  public final void onTracksChanged(
      TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}

  @Override
  public final void onMediaItemTransition(MediaItem mediaItem, int reason) {}

  @Override
  public final void onPlaybackStateChanged(int playbackState) {}

  @Override
  public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {}

  /**
   * playWhenReady and the playback state arrive here together, and the separate
   * onPlayWhenReadyChanged and onPlaybackStateChanged overrides are just as empty.
   */
  @Override
  public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}

}
