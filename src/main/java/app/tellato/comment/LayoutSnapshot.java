/*
 * Holds two view lists plus page width, height, scale and page count, captured together in final
 * fields.
 */
package app.tellato.comment;

import android.view.View;

import java.util.List;

public final class LayoutSnapshot {

    public final int pageCount;
    public final int pageHeight;
    public final int pageWidth;
    public final float scale;
    public final List<View> items;
    public final List<View> itemRects;

    /**
     * Argument order differs from field order: items, itemRects, pageWidth, pageHeight, scale,
     * then pageCount.
     */
    public LayoutSnapshot(List<View> arrayList, List<View> arrayList2, int i, int i2, float f, int i3) {
        this.items = arrayList;
        this.itemRects = arrayList2;
        this.pageWidth = i;
        this.pageHeight = i2;
        this.scale = f;
        this.pageCount = i3;
    }
}
