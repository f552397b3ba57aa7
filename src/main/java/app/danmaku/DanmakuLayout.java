/*
 * Immutable holder pairing an x/y coordinate with an int type code.
 */
package app.danmaku;

public final class DanmakuLayout {
    public final int type;

    public final float x;
    public final float y;

    public DanmakuLayout(float x, float y, int type) {
        this.type = type;
        this.x = x;
        this.y = y;
    }
}
