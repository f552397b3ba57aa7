/*
 * Table from WatermarkSize ordinals to case numbers: SMALL maps to 1, MEDIUM to 2, LARGE to 3, and
 * any other constant to 0.
 */
package app.watermark.util;

import com.pelrarix.bwandroidvideo.core.model.watermark.WatermarkSize;

public abstract class WatermarkSizeMap {
    public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$watermark$WatermarkSize;

    static {
        int[] ordinals = new int[WatermarkSize.values().length];
        // A constant missing at run time throws NoSuchFieldError. It is caught, so only that slot
        // stays 0 and the rest still fill.
        try {
            ordinals[WatermarkSize.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[WatermarkSize.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[WatermarkSize.LARGE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$pelrarix$bwandroidvideo$core$model$watermark$WatermarkSize = ordinals;
    }
}
