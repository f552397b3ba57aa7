/*
 * Mutable record for one thumbnail: a bitmap with an optional tint, a flag and a size, plus a
 * frame index and gradient filled in later.
 */
package app.crop.model;

import android.graphics.Bitmap;
import android.graphics.LinearGradient;

public final class ThumbnailEntry {
    public final Bitmap bitmap;
    public final Integer tint;
    public final boolean flag;
    public final int size;
    public int frameIndex;
    public LinearGradient gradient;

    public ThumbnailEntry(Bitmap bitmap, Integer tint, boolean flag, int size) {
        this.bitmap = bitmap;
        this.tint = tint;
        this.flag = flag;
        this.size = size;
        // frameIndex starts at -1 rather than 0, and gradient starts as null.
        this.frameIndex = -1;
    }
}
