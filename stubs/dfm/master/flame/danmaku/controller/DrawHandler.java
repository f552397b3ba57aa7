/*
 * Stand-in for DanmakuFlameMaster, written for this build: no registry serves the library. Only
 * what the app calls; the view lays out and draws the comments it is given on the clock the app
 * drives through DrawHandler.Callback.updateTimer.
 */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

/** Holds the callback through which a danmaku view reports to, and takes its clock from, the app. */
public final class DrawHandler {
    private DrawHandler() {
    }

    public interface Callback {
        /** The view has parsed its source and is ready to draw. */
        void prepared();

        /** Called before each frame: set the timer to the current danmaku time. */
        void updateTimer(DanmakuTimer timer);

        /** A danmaku came on screen for the first time. */
        void danmakuShown(BaseDanmaku danmaku);

        /** Every danmaku given to the view has been drawn and has left the screen. */
        void drawingFinished();
    }
}
