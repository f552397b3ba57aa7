/*
 * Stand-in for DanmakuFlameMaster, written for this build: no registry serves the library. Only
 * what the app calls; the view lays out and draws the comments it is given on the clock the app
 * drives through DrawHandler.Callback.updateTimer.
 */
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Draws a danmaku as one line of text: background, then stroke, then text. Subclasses replace any
 * of the three steps.
 */
public class SimpleTextCacheStuffer extends BaseCacheStuffer {
    /** Line height relative to the text size. */
    private static final float LINE_HEIGHT = 1.19336f;

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        String text = danmaku.text == null ? "" : danmaku.text.toString();
        danmaku.paintWidth = paint.measureText(text) + 2 * danmaku.padding;
        danmaku.paintHeight = paint.getTextSize() * LINE_HEIGHT + 2 * danmaku.padding;
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint,
                            boolean fromWorkerThread) {
        drawBackground(danmaku, canvas, left, top);
        String text = danmaku.text == null ? null : danmaku.text.toString();
        float textLeft = left + danmaku.padding;
        // The text steps get the baseline of the line as their top.
        float baseline = top + danmaku.padding - paint.ascent();
        drawStroke(danmaku, text, canvas, textLeft, baseline, paint);
        drawText(danmaku, text, canvas, textLeft, baseline, paint, fromWorkerThread);
    }

    /** Draws the line's outline; left and baseline as given. */
    protected void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top,
                              Paint paint) {
        if (lineText == null) return;
        Paint.Style style = paint.getStyle();
        int color = paint.getColor();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF000000);
        canvas.drawText(lineText, left, top, paint);
        paint.setStyle(style);
        paint.setColor(color);
    }

    /** Draws the text from left on the baseline top. */
    protected void drawText(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top,
                            TextPaint paint, boolean fromWorkerThread) {
        String text = lineText != null ? lineText : (danmaku.text == null ? "" : danmaku.text.toString());
        paint.setColor(danmaku.textColor);
        canvas.drawText(text, left, top, paint);
    }

    /** Draws behind the text; nothing by default. */
    protected void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
    }

    @Override public void clearCaches() {
    }
}
