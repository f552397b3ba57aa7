/*
 * Maps RecommendStyle ordinals to switch case numbers, 1 for LARGE_MOVIE_CARD and 2 for NEW_FEED,
 * leaving other constants at 0. A constant missing at runtime is skipped through the caught
 * NoSuchFieldError.
 */
package app.home.channel;

import com.pelrarix.bwandroidvideo.core.model.RecommendStyle;

public abstract class RecommendStyleSwitchMap {
    public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$RecommendStyle;

    static {
        int[] is = new int[RecommendStyle.values().length];
        try {
            is[RecommendStyle.LARGE_MOVIE_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[RecommendStyle.NEW_FEED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$pelrarix$bwandroidvideo$core$model$RecommendStyle = is;
    }
}
