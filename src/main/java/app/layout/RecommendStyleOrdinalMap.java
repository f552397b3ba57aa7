/*
 * Lookup table from RecommendStyle ordinal to switch case number. AD_BANNER maps to 1 and every
 * other constant stays 0.
 */
package app.layout;

import com.pelrarix.bwandroidvideo.core.model.RecommendStyle;

public abstract class RecommendStyleOrdinalMap {
    public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$RecommendStyle;

    static {
        int[] iArr = new int[RecommendStyle.values().length];
        try {
            // Catching NoSuchFieldError lets the table still build if AD_BANNER is absent from the
            // enum at run time, leaving every slot at 0.
            iArr[RecommendStyle.AD_BANNER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$pelrarix$bwandroidvideo$core$model$RecommendStyle = iArr;
    }
}
