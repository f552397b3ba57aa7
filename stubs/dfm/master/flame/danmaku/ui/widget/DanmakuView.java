/*
 * Stand-in for DanmakuFlameMaster, written for this build: no registry serves the library. Only
 * what the app calls; the view lays out and draws the comments it is given on the clock the app
 * drives through DrawHandler.Callback.updateTimer.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.SpecialDanmaku;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Draws danmakus: scrolling ones cross right to left on free rows, fixed ones sit on rows from
 * the top or bottom, special ones follow their path. Each frame the callback's updateTimer sets
 * the clock (without a callback the clock follows real time).
 */
public class DanmakuView extends View {
    private static final float DEFAULT_TEXT_SIZE_SP = 18f;
    /** Time between frames, ms (about 60 a second). */
    private static final long FRAME_INTERVAL_MS = 16;

    /**
     * Frames are posted to the main looper and drawn in onDraw on the UI thread in this stub,
     * unlike the library's DanmakuView, which runs its DrawHandler on a HandlerThread of its own.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final DanmakuTimer timer = new DanmakuTimer();
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /** Every danmaku given and not yet over, in time order. */
    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    /** The danmakus drawn in the last frame. */
    private final Danmakus visible = new Danmakus();
    private DrawHandler.Callback callback;
    private DanmakuContext context;
    private BaseDanmakuParser parser;
    private volatile boolean prepared;
    private volatile boolean paused = true;
    private boolean shown = true;
    private boolean frameScheduled;
    private boolean hadDanmakus;
    private long lastFrameUptime;
    private int seenFilterFlag;

    private final Runnable frameCallback = new Runnable() {
        @Override public void run() {
            frameScheduled = false;
            if (!prepared || paused) return;
            advanceClock();
            invalidate();
            scheduleFrame();
        }
    };

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Draws through a hardware layer when enabled. */
    public void enableDanmakuDrawingCache(boolean enable) {
        // Only the view's layer type changes in this stub; in the library this flag instead
        // chooses whether the drawing task caches danmakus as bitmaps.
        setLayerType(enable ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
    }

    /** Takes the parser's danmakus and the context's settings; the callback hears prepared() next. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.context = config;
        this.parser = parser;
        parser.setConfig(config).setTimer(timer);
        // The parser runs right here on the calling thread in this stub; in the library, prepare
        // hands the parser to its DrawHandler, which loads the danmakus on the handler's own
        // thread.
        IDanmakus parsed = parser.getDanmakus();
        synchronized (danmakus) {
            danmakus.clear();
            if (parsed != null) {
                for (BaseDanmaku item : parsed.getCollection()) insert(item);
            }
        }
        seenFilterFlag = config.mGlobalFlagValues.FILTER_RESET_FLAG;
        prepared = true;
        paused = true;
        mainHandler.post(() -> {
            DrawHandler.Callback cb = callback;
            if (prepared && cb != null) cb.prepared();
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    /** Starts drawing from the given danmaku time. */
    public void start(long position) {
        timer.update(position);
        resume();
    }

    public void start() {
        start(timer.currMillisecond);
    }

    public void addDanmaku(BaseDanmaku item) {
        if (item == null) return;
        if (item.flags == null && context != null) item.flags = context.mGlobalFlagValues;
        synchronized (danmakus) {
            insert(item);
        }
        postInvalidate();
    }

    private void insert(BaseDanmaku item) {
        int index = danmakus.size();
        while (index > 0 && danmakus.get(index - 1).time > item.time) index--;
        danmakus.add(index, item);
    }

    /** Drops every danmaku (those on screen too when isClearDanmakusOnScreen). */
    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        synchronized (danmakus) {
            Iterator<BaseDanmaku> it = danmakus.iterator();
            long now = timer.currMillisecond;
            while (it.hasNext()) {
                BaseDanmaku item = it.next();
                if (isClearDanmakusOnScreen || !item.isOnScreenAt(now)) {
                    it.remove();
                    releaseItem(item);
                }
            }
        }
        if (isClearDanmakusOnScreen) visible.clear();
        postInvalidate();
    }

    /** Redraws the danmaku, measuring it again first when remeasure is set. */
    public void invalidateDanmaku(BaseDanmaku item, boolean remeasure) {
        if (remeasure) item.measureResetFlag = -1;
        postInvalidate();
    }

    /** The danmakus drawn in the last frame. */
    public IDanmakus getCurrentVisibleDanmakus() {
        Danmakus copy = new Danmakus();
        for (BaseDanmaku item : visible.getCollection()) copy.addItem(item);
        return copy;
    }

    public void show() {
        shown = true;
        postInvalidate();
    }

    public void hide() {
        shown = false;
        visible.clear();
        postInvalidate();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        if (!prepared) return;
        paused = false;
        lastFrameUptime = SystemClock.uptimeMillis();
        mainHandler.post(this::scheduleFrame);
    }

    /** Stops drawing and forgets every danmaku; prepare is needed again. */
    public void release() {
        prepared = false;
        paused = true;
        synchronized (danmakus) {
            for (BaseDanmaku item : danmakus) releaseItem(item);
            danmakus.clear();
        }
        visible.clear();
        if (parser != null) parser.release();
        parser = null;
        hadDanmakus = false;
        postInvalidate();
    }

    private void releaseItem(BaseDanmaku item) {
        if (context != null) context.getCacheStuffer().releaseResource(item);
    }

    private void scheduleFrame() {
        if (frameScheduled || !prepared || paused) return;
        frameScheduled = true;
        mainHandler.postDelayed(frameCallback, FRAME_INTERVAL_MS);
    }

    private void advanceClock() {
        long nowUptime = SystemClock.uptimeMillis();
        DrawHandler.Callback cb = callback;
        if (cb != null) {
            cb.updateTimer(timer);
        } else {
            timer.add(nowUptime - lastFrameUptime);
        }
        lastFrameUptime = nowUptime;
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        DanmakuContext config = context;
        if (!prepared || config == null) return;
        long now = timer.currMillisecond;
        int width = getWidth();
        int height = getHeight();
        BaseCacheStuffer stuffer = config.getCacheStuffer();
        List<BaseDanmaku> shownNow = new ArrayList<>();
        List<BaseDanmaku> onScreen = new ArrayList<>();
        boolean finished = false;
        synchronized (danmakus) {
            Iterator<BaseDanmaku> it = danmakus.iterator();
            while (it.hasNext()) {
                BaseDanmaku item = it.next();
                if (item.time > now) break;
                if (item.isOutside(now)) {
                    it.remove();
                    releaseItem(item);
                    continue;
                }
                onScreen.add(item);
            }
            if (!danmakus.isEmpty()) {
                hadDanmakus = true;
            } else if (hadDanmakus) {
                hadDanmakus = false;
                finished = true;
            }
        }
        if (config.mGlobalFlagValues.FILTER_RESET_FLAG != seenFilterFlag) {
            // Settings changed: rows are given out again.
            seenFilterFlag = config.mGlobalFlagValues.FILTER_RESET_FLAG;
            for (BaseDanmaku item : onScreen) item.row = -1;
        }
        List<BaseDanmaku> placed = new ArrayList<>();
        for (BaseDanmaku item : onScreen) {
            paint.setTextSize(item.textSize > 0 ? item.textSize
                    : DEFAULT_TEXT_SIZE_SP * getResources().getDisplayMetrics().scaledDensity);
            if (!item.isMeasured()) {
                stuffer.prepare(item, false);
                stuffer.measure(item, paint, false);
                if (item.flags != null) item.measureResetFlag = item.flags.MEASURE_RESET_FLAG;
            }
            if (!layoutItem(item, now, width, height, config, placed)) {
                // No free row and overlapping is not allowed: the danmaku is dropped.
                synchronized (danmakus) {
                    danmakus.remove(item);
                }
                releaseItem(item);
                continue;
            }
            placed.add(item);
            if (!shown || !item.isVisible()) continue;
            int alpha = item instanceof SpecialDanmaku ? Math.round(((SpecialDanmaku) item).alphaAt(now) * 255) : 255;
            paint.setAlpha(alpha);
            paint.setColor(item.textColor);
            stuffer.drawDanmaku(item, canvas, item.getLeft(), item.getTop(), paint, false);
            shownNow.add(item);
        }
        visible.clear();
        for (BaseDanmaku item : shownNow) visible.addItem(item);
        DrawHandler.Callback cb = callback;
        if (cb != null) {
            for (BaseDanmaku item : shownNow) {
                if (item.markShown()) cb.danmakuShown(item);
            }
            if (finished) cb.drawingFinished();
        }
    }

    /** Places the danmaku for time now; false when it finds no row it may use. */
    private boolean layoutItem(BaseDanmaku item, long now, int width, int height, DanmakuContext config,
                               List<BaseDanmaku> placed) {
        int type = item.getType();
        if (item instanceof SpecialDanmaku) {
            ((SpecialDanmaku) item).layoutAt(now, width, height);
            return true;
        }
        float rowHeight = Math.max(1f, item.paintHeight) + config.danmakuMargin;
        int rows = Math.max(1, (int) (height / rowHeight));
        int maxLines = config.getMaximumLines(type);
        if (maxLines > 0) rows = Math.min(rows, maxLines);
        if (item.row < 0 || item.row >= rows) {
            item.row = -1;
            for (int row = 0; row < rows && item.row < 0; row++) {
                if (rowIsFree(item, row, now, width, placed)) item.row = row;
            }
            if (item.row < 0) {
                if (config.isPreventOverlapping(type)) return false;
                item.row = 0;
            }
        }
        float y = item.row * rowHeight;
        if (type == BaseDanmaku.TYPE_FIX_BOTTOM) y = height - (item.row + 1) * rowHeight;
        item.layout(xAt(item, now, width), y);
        return true;
    }

    private boolean rowIsFree(BaseDanmaku item, int row, long now, int width, List<BaseDanmaku> placed) {
        for (BaseDanmaku other : placed) {
            if (other == item || other.row != row || other.getType() != item.getType()) continue;
            if (item.getType() != BaseDanmaku.TYPE_SCROLL_RL) return false;
            // A scrolling row is free once the last danmaku on it is fully on screen and the new
            // one won't catch it up before it leaves.
            if (other.getRight() > width) return false;
            long otherEnd = other.time + other.getDuration();
            if (xAt(item, otherEnd, width) < 0) return false;
        }
        return true;
    }

    private static float xAt(BaseDanmaku item, long now, int width) {
        if (item.getType() != BaseDanmaku.TYPE_SCROLL_RL) {
            return (width - Math.max(0f, item.paintWidth)) / 2f;
        }
        long duration = Math.max(1L, item.getDuration());
        float distance = width + Math.max(0f, item.paintWidth);
        return width - (now - item.time) * distance / duration;
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (frameScheduled) {
            mainHandler.removeCallbacks(frameCallback);
            frameScheduled = false;
        }
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleFrame();
    }
}
