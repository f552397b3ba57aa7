/*
 * Stand-in for DanmakuFlameMaster, written for this build: no registry serves the library. Only
 * what the app calls; the view lays out and draws the comments it is given on the clock the app
 * drives through DrawHandler.Callback.updateTimer.
 */
package master.flame.danmaku.danmaku.model;

/** The danmaku clock, in ms of media time. */
public class DanmakuTimer {
    public long currMillisecond;
    private long lastInterval;

    /** Sets the clock; returns how far it moved. */
    public long update(long curr) {
        lastInterval = curr - currMillisecond;
        currMillisecond = curr;
        return lastInterval;
    }

    public long add(long mills) {
        return update(currMillisecond + mills);
    }

    public long lastInterval() {
        return lastInterval;
    }
}
