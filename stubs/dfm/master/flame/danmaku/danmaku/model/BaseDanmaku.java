/*
 * Stand-in for DanmakuFlameMaster, written for this build: no registry serves the library. Only
 * what the app calls; the view lays out and draws the comments it is given on the clock the app
 * drives through DrawHandler.Callback.updateTimer.
 */
package master.flame.danmaku.danmaku.model;

/** One comment: its text and style, when it appears, and where the view last laid it out. */
public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_BOTTOM = 4;
    public static final int TYPE_FIX_TOP = 5;
    public static final int TYPE_SPECIAL = 7;

    /** Start time, ms of media time. */
    public long time;
    public CharSequence text;
    public int textColor;
    public float textSize = -1;
    public int padding = 0;
    public byte priority = 0;
    public Object tag;
    public Duration duration;
    public GlobalFlagValues flags;
    /** Size of the drawn box, set by the cache stuffer's measure. */
    public float paintWidth = -1;
    public float paintHeight = -1;
    /** The MEASURE_RESET_FLAG the box was measured for. */
    public int measureResetFlag = -1;

    private final int type;
    private boolean visible = true;
    private boolean shownReported;
    /** Layout, set by the view each frame. */
    private float left;
    private float top;
    /** Row given by the view to scrolling and fixed danmakus; -1 until placed. */
    public int row = -1;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getDuration() {
        return duration == null ? 0 : duration.value;
    }

    public void setVisibility(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isMeasured() {
        return paintWidth >= 0 && paintHeight >= 0 && flags != null && measureResetFlag == flags.MEASURE_RESET_FLAG;
    }

    /** Whether the danmaku is due at the given time (started and not yet over). */
    public boolean isOnScreenAt(long now) {
        return now >= time && now < time + getDuration();
    }

    public boolean isOutside(long now) {
        return now >= time + getDuration();
    }

    /** Marks the danmaku as reported shown; true the first time only. */
    public boolean markShown() {
        if (shownReported) return false;
        shownReported = true;
        return true;
    }

    public void layout(float left, float top) {
        this.left = left;
        this.top = top;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return left + Math.max(0, paintWidth);
    }

    public float getBottom() {
        return top + Math.max(0, paintHeight);
    }
}
