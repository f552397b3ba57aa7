/*
 * Scales an indicator width by the ratio of two counts, capped at maxWidth.
 */
package app.indicator;

public final class IndicatorSizer {
    public final float baseWidth;
    public final float height;
    public final float maxWidth;

    public IndicatorSizer(float baseWidth, float height, float maxWidth) {
        this.baseWidth = baseWidth;
        this.height = height;
        this.maxWidth = maxWidth;
    }

    public final float computeWidth(int current, int reference) {
        float width;
        float base = this.baseWidth;
        // Nonpositive counts fall back to baseWidth, uncapped. For example, base 20, current 3 and
        // reference 2 give ceil(30) = 30, then the smaller of that and maxWidth.
        if (current > 0 && reference > 0) {
            width = Math.min((float) Math.ceil(base * ((float) current / reference)), this.maxWidth);
        } else {
            width = base;
        }
        return width;
    }
}
