/*
 * Immutable holder for a Bitmap and its independent horizontal and vertical scale factors.
 */
package app.danmaku;

import android.graphics.Bitmap;

public final class ScaledBitmap {
    public final Bitmap bitmap;
    public final float scaleX;
    public final float scaleY;

    public ScaledBitmap(Bitmap bitmap, float scaleX, float scaleY) {
        this.bitmap = bitmap;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
