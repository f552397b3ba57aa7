/*
 * Stand-in for DanmakuFlameMaster, written for this build: no registry serves the library. Only
 * what the app calls; the view lays out and draws the comments it is given on the clock the app
 * drives through DrawHandler.Callback.updateTimer.
 */
package master.flame.danmaku.danmaku.model;

/** Counters shared by the danmakus of one context; a view redraws when one changes. */
public class GlobalFlagValues {
    public int MEASURE_RESET_FLAG = 0;
    public int FILTER_RESET_FLAG = 0;

    /** Asks for the danmakus' visibility to be looked at again. */
    public void updateFilterFlag() {
        FILTER_RESET_FLAG++;
    }

    /** Asks for every danmaku to be measured again. */
    public void updateMeasureFlag() {
        MEASURE_RESET_FLAG++;
    }
}
