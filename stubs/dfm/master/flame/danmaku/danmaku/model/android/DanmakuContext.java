/*
 * Stand-in for DanmakuFlameMaster, written for this build: no registry serves the library. Only
 * what the app calls; the view lays out and draws the comments it is given on the clock the app
 * drives through DrawHandler.Callback.updateTimer.
 */
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.danmaku.model.GlobalFlagValues;
import master.flame.danmaku.danmaku.parser.DanmakuFactory;

/** The settings a danmaku view lays out and draws with. */
public class DanmakuContext {
    public static final int DANMAKU_STYLE_NONE = 0;
    public static final int DANMAKU_STYLE_SHADOW = 1;
    public static final int DANMAKU_STYLE_STROKEN = 2;
    public static final int DANMAKU_STYLE_PROJECTION = 3;

    public final GlobalFlagValues mGlobalFlagValues = new GlobalFlagValues();
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    public int danmakuStyle = DANMAKU_STYLE_NONE;
    public float[] danmakuStyleValues = new float[0];
    public boolean duplicateMergingEnabled;
    /** Vertical gap between rows, px. */
    public int danmakuMargin;
    private BaseCacheStuffer cacheStuffer = new SimpleTextCacheStuffer();
    /** Most rows per danmaku type; a type without an entry may use every row that fits. */
    private final Map<Integer, Integer> maximumLines = new HashMap<>();
    /** Types whose danmakus are dropped rather than drawn over another. */
    private final Map<Integer, Boolean> overlappingPrevented = new HashMap<>();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        danmakuStyle = style;
        danmakuStyleValues = values == null ? new float[0] : values;
        mGlobalFlagValues.updateMeasureFlag();
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMergingEnabled = enabled;
        mGlobalFlagValues.updateFilterFlag();
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer cacheStuffer, BaseCacheStuffer.Proxy proxy) {
        this.cacheStuffer = cacheStuffer != null ? cacheStuffer : new SimpleTextCacheStuffer();
        this.cacheStuffer.setProxy(proxy);
        mGlobalFlagValues.updateMeasureFlag();
        return this;
    }

    public BaseCacheStuffer getCacheStuffer() {
        return cacheStuffer;
    }

    public DanmakuContext setDanmakuMargin(int margin) {
        danmakuMargin = margin;
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLinesPair) {
        synchronized (maximumLines) {
            maximumLines.clear();
            if (maxLinesPair != null) maximumLines.putAll(maxLinesPair);
        }
        mGlobalFlagValues.updateFilterFlag();
        return this;
    }

    /** Most rows for the type, or 0 for no limit. */
    public int getMaximumLines(int type) {
        synchronized (maximumLines) {
            Integer lines = maximumLines.get(type);
            return lines == null || lines < 0 ? 0 : lines;
        }
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> preventPair) {
        synchronized (overlappingPrevented) {
            overlappingPrevented.clear();
            if (preventPair != null) overlappingPrevented.putAll(preventPair);
        }
        mGlobalFlagValues.updateFilterFlag();
        return this;
    }

    public boolean isPreventOverlapping(int type) {
        synchronized (overlappingPrevented) {
            return Boolean.TRUE.equals(overlappingPrevented.get(type));
        }
    }
}
