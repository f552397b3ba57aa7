/*
 * Stand-in for DanmakuFlameMaster, written for this build: no registry serves the library. Only
 * what the app calls; the view lays out and draws the comments it is given on the clock the app
 * drives through DrawHandler.Callback.updateTimer.
 */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.Duration;
import master.flame.danmaku.danmaku.model.SpecialDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

/** Creates danmakus for a context. */
public class DanmakuFactory {
    /** How long a scrolling or fixed danmaku stays on screen unless its duration is set. */
    public static final long COMMON_DANMAKU_DURATION = 3800;

    /** A new danmaku of the given type, or null for a type this view can't show. */
    public BaseDanmaku createDanmaku(int type, DanmakuContext context) {
        BaseDanmaku danmaku;
        switch (type) {
            case BaseDanmaku.TYPE_SPECIAL:
                danmaku = new SpecialDanmaku();
                break;
            case BaseDanmaku.TYPE_SCROLL_RL:
            case BaseDanmaku.TYPE_FIX_TOP:
            case BaseDanmaku.TYPE_FIX_BOTTOM:
                danmaku = new BaseDanmaku(type);
                break;
            default:
                return null;
        }
        danmaku.duration = new Duration(COMMON_DANMAKU_DURATION);
        if (context != null) danmaku.flags = context.mGlobalFlagValues;
        return danmaku;
    }

    /**
     * Sets the path of a special danmaku: from (beginX, beginY) to (endX, endY) over
     * translationDuration ms after translationStartDelay, the coordinates scaled by scaleX and
     * scaleY. Other danmakus are left as they are.
     */
    public void fillTranslationData(BaseDanmaku item, float beginX, float beginY, float endX, float endY,
                                    long translationDuration, long translationStartDelay,
                                    float scaleX, float scaleY) {
        if (item instanceof SpecialDanmaku) {
            ((SpecialDanmaku) item).setTranslationData(beginX * scaleX, beginY * scaleY, endX * scaleX,
                    endY * scaleY, translationDuration, translationStartDelay);
        }
    }
}
