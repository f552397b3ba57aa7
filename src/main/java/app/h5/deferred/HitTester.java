/*
 * Decides whether a touch point on a web view falls inside any of a list of page rectangles. View
 * coordinates are divided by viewWidth/scale to get page coordinates, and the vertical scroll
 * offset is added only for rectangles that are not fixed. The class also holds two Moshi adapters
 * that are built once in a static initializer.
 */
package app.h5.deferred;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class HitTester {
    public static final JsonAdapter<Map<String, Object>> MAP_ADAPTER;
    public static final JsonAdapter<String> STRING_ADAPTER;
    /**
     * Raw list that must hold only CanvasRect elements, because hitTest casts each element.
     */
    public final ArrayList rects;
    public final double scale;

    static {
        Moshi moshi = new Moshi.Builder().build();
        STRING_ADAPTER = moshi.adapter(String.class);
        MAP_ADAPTER = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class));
    }

    public HitTester(double scale, ArrayList rects) {
        this.scale = scale;
        this.rects = rects;
    }

    // Maps the view point into page units; fixed rects ignore the scroll offset.
    public final boolean hitTest(float x, float y, int viewWidth, int scrollY) {
        double scale = this.scale;
        // A scale or width of zero or below, or an empty list, returns false before any division,
        // so the ratio below is always positive.
        if (scale <= 0.0d || viewWidth <= 0 || this.rects.isEmpty()) {
            return false;
        }
        // With scale 2.0 and viewWidth 1000 the ratio is 500, so x = 250 maps to pageX 0.5.
        double ratio = viewWidth / scale;
        double pageX = x / ratio;
        if (this.rects.isEmpty()) {
            return false;
        }
        Iterator it = this.rects.iterator();
        while (it.hasNext()) {
            CanvasRect canvasRect = (CanvasRect) it.next();
            // At ratio 500 with y = 100 and scrollY = 400, a rectangle that is not fixed gets
            // pageY 1.0, while a fixed one gets 0.2.
            double pageY = canvasRect.fixed ? y / ratio : (y + scrollY) / ratio;
            double left = canvasRect.left;
            // Edges are inclusive, so a point exactly on a border counts as a hit, and the first
            // matching rectangle ends the scan.
            if (pageX >= left && pageX <= left + canvasRect.width) {
                double top = canvasRect.top;
                if (pageY >= top && pageY <= top + canvasRect.height) {
                    return true;
                }
            }
        }
        return false;
    }
}
