/*
 * Playback source the danmaku code reads position, speed and state from. It also lets callers add
 * and remove listeners for state changes and for seeks, which are reported as a Long.
 */
package app.danmaku;

import app.player.PlayerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface PlaybackSource {
    void addPlaybackStateListener(Function1<? super PlayerState, Unit> function1);

    void addSeekListener(Function1<? super Long, Unit> function1);

    float getPlaybackSpeed();

    PlayerState getPlaybackState();

    long getPositionMs();

    void removePlaybackStateListener(Function1<? super PlayerState, Unit> function1);

    void removeSeekListener(Function1<? super Long, Unit> function1);
}
