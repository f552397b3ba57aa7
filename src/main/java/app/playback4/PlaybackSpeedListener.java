/*
 * Callbacks reporting speed changes, long-press speed changes and dismissal.
 */
package app.playback4;

public interface PlaybackSpeedListener {
    void onLongPressSpeedChanged(float speed);

    void onDismiss();

    void onSpeedChanged(float rate);
}
