/*
 * Stand-in for DanmakuFlameMaster, written for this build: no registry serves the library. Only
 * what the app calls; the view lays out and draws the comments it is given on the clock the app
 * drives through DrawHandler.Callback.updateTimer.
 */
package master.flame.danmaku.danmaku.model;

/** How long a danmaku stays on screen, in ms. */
public class Duration {
    public long value;

    public Duration(long initialDuration) {
        value = initialDuration;
    }

    public void setValue(long initialDuration) {
        value = initialDuration;
    }
}
