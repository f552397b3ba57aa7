package ui.discover;

import app.util3.AppUtils;

public final class CardStateCalculator {
    public static final int DEFAULT;
    public final float cardHeight;
    public final float maxWidth;

    static {
        DEFAULT = 0;
        // The result is discarded.
        AppUtils.roundFloatToInt(130.0F);
    }

    public CardStateCalculator(float maxWidth, float cardHeight) {
        this.maxWidth = maxWidth;
        this.cardHeight = cardHeight;
    }

    public final CardState computeCardState(float position) {
        float height = this.cardHeight;
        // Card displacement grows linearly with position. For example, height 200 and position 1
        // give 136.
        float offsetX = 0.68F * height * position;
        float distance = Math.abs(offsetX);
        float width = this.maxWidth;
        // With width 1000 and height 200 the divisor is 400 + 720 = 1120. A distance of 136 then
        // gives about 0.879.
        float scale = kotlin.ranges.RangesKt.coerceIn(1.0F - distance / ((width - height) / 2.0F + height * 3.6F), 0.0F, 1.0F);
        // An |position| of 0.5 gives 0 and 1 gives 1. Values outside that range go through d.l.
        float maskAlpha = kotlin.ranges.RangesKt.coerceIn((Math.abs(position) - 0.5F) * 2.0F, 0.0F, 1.0F);
        PosterAlignment side = PosterAlignment.CENTER;

        // Only position 0, -0.0 or NaN keeps CENTER.
        if (position < 0.0F) {
            side = PosterAlignment.LEFT;
        } else if (position > 0.0F) {
            side = PosterAlignment.RIGHT;
        }

        return new CardState(width / 2.0F + offsetX, scale, maskAlpha, side);
    }
}
