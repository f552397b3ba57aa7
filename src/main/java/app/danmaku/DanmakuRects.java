/*
 * Static, shared scratch Rect and RectF objects; any caller may overwrite their values.
 */
package app.danmaku;

import android.graphics.Rect;
import android.graphics.RectF;

public abstract class DanmakuRects {
    public static final Rect tempRect = new Rect();
    public static final RectF tempRectF = new RectF();
}
