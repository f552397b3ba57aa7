/*
 * Fills a table indexed by ChannelBackgroundType ordinal with case numbers 1, 2 and 3 for COLOR,
 * GRADIENT and IMAGE; the table is sized from values(), so extra constants read 0.
 */
package app.background;

import com.pelrarix.bwandroidvideo.core.model.home.ChannelBackgroundType;

public abstract class ChannelBackgroundSwitchMap {
    public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$home$ChannelBackgroundType;

    static {
        int[] iArr = new int[ChannelBackgroundType.values().length];
        // A NoSuchFieldError from an absent constant is caught per entry, so the remaining entries
        // are still filled.
        try {
            iArr[ChannelBackgroundType.COLOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ChannelBackgroundType.GRADIENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ChannelBackgroundType.IMAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelrarix$bwandroidvideo$core$model$home$ChannelBackgroundType = iArr;
    }
}
