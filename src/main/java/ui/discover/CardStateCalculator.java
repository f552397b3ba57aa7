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

    /**
     * The whole card nearest to a scroll position, e.g. 2.4 gives 2 and -0.6 gives -1.
     */
    public static int nearestIndex(float position) {
        return Math.round(position);
    }

    /**
     * The cards around the nearest whole card, at most seven and each data index once, as pairs
     * of data index and offset from the scroll position. Farther cards come first, so drawing in
     * this order puts the centre card on top.
     */
    public static java.util.List<kotlin.Pair<Integer, Float>> getCircularSlice(float scrollPosition, int size) {
        java.util.ArrayList<kotlin.Pair<Integer, Float>> slice = new java.util.ArrayList<>();
        if (size <= 0) {
            return slice;
        }
        int center = nearestIndex(scrollPosition);
        java.util.HashSet<Integer> taken = new java.util.HashSet<>();
        for (int step = 0; step < 7 && taken.size() < size; step++) {
            // 0, -1, +1, -2, +2, -3, +3 around the centre.
            int card = center + (step % 2 == 0 ? step / 2 : -(step + 1) / 2);
            int index = Math.floorMod(card, size);
            if (taken.add(index)) {
                slice.add(new kotlin.Pair<>(index, card - scrollPosition));
            }
        }
        java.util.Collections.reverse(slice);
        return slice;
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
