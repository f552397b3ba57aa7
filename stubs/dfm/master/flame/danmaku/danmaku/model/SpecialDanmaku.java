/*
 * Stand-in for DanmakuFlameMaster, written for this build: no registry serves the library. Only
 * what the app calls; the view lays out and draws the comments it is given on the clock the app
 * drives through DrawHandler.Callback.updateTimer.
 */
package master.flame.danmaku.danmaku.model;

/** A danmaku moving in a straight line from (beginX, beginY) to (endX, endY). */
public class SpecialDanmaku extends BaseDanmaku {
    /** The view size the coordinates were given for, and extra scale to apply on top. */
    public static class ScaleFactor {
        public final int width;
        public final int height;
        public final float scaleX;
        public final float scaleY;

        public ScaleFactor(int width, int height, float scaleX, float scaleY) {
            this.width = width;
            this.height = height;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }
    }

    public float beginX;
    public float beginY;
    public float endX;
    public float endY;
    public long translationDuration;
    public long translationStartDelay;
    public float beginAlpha = 1f;
    public float endAlpha = 1f;
    private ScaleFactor scaleFactor;

    public SpecialDanmaku() {
        super(TYPE_SPECIAL);
    }

    public void setScaleFactor(ScaleFactor scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public void setTranslationData(float beginX, float beginY, float endX, float endY,
                                   long translationDuration, long translationStartDelay) {
        this.beginX = beginX;
        this.beginY = beginY;
        this.endX = endX;
        this.endY = endY;
        this.translationDuration = translationDuration;
        this.translationStartDelay = translationStartDelay;
    }

    /** Lays the danmaku out at time now in a view of the given size. */
    public void layoutAt(long now, int viewWidth, int viewHeight) {
        float progress;
        long elapsed = now - time - translationStartDelay;
        if (translationDuration <= 0) {
            progress = elapsed >= 0 ? 1f : 0f;
        } else {
            progress = Math.max(0f, Math.min(1f, elapsed / (float) translationDuration));
        }
        float x = beginX + (endX - beginX) * progress;
        float y = beginY + (endY - beginY) * progress;
        float sx = 1f;
        float sy = 1f;
        if (scaleFactor != null) {
            sx = scaleFactor.scaleX * (scaleFactor.width > 0 && viewWidth > 0 ? viewWidth / (float) scaleFactor.width : 1f);
            sy = scaleFactor.scaleY * (scaleFactor.height > 0 && viewHeight > 0 ? viewHeight / (float) scaleFactor.height : 1f);
        }
        layout(x * sx, y * sy);
    }

    /** Alpha at time now, from beginAlpha to endAlpha over the translation. */
    public float alphaAt(long now) {
        if (translationDuration <= 0) return endAlpha;
        float progress = Math.max(0f, Math.min(1f, (now - time - translationStartDelay) / (float) translationDuration));
        return beginAlpha + (endAlpha - beginAlpha) * progress;
    }
}
