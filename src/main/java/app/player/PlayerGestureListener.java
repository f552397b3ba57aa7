/*
 * Contract between gesture handling and the player. The query methods report view size, position,
 * duration and enable or lock flags. The on-methods receive seek, brightness, volume, speed-boost
 * and tap events.
 */
package app.player;

import android.view.MotionEvent;

public interface PlayerGestureListener
{
    boolean canSeek();

    long currentPositionMs();

    long durationMs();

    boolean gesturesEnabled();

    boolean isGestureLocked();

    boolean isLongPressSpeedEnabled();

    void onAdjustEnd();

    void onBrightnessChange(float brightness);

    float onBrightnessStart();

    void onDoubleTap(MotionEvent event);

    void onSeekCancel();

    void onSeekCommit(long positionMs);

    void onSeekStart();

    void onSeekUpdate(long positionMs);

    void onSingleTap(MotionEvent event);

    void onSpeedBoostEnd();

    void onSpeedBoostStart();

    void onVolumeChange(float volume);

    float onVolumeStart();

    int viewHeight();

    int viewWidth();
}
