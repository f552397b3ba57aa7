/*
 * Maps each ChannelBackgroundType ordinal to a switch case number: 1 for COLOR, 2 for GRADIENT and
 * 3 for IMAGE. Any other constant keeps 0.
 */
package app.home.channel;

import com.pelrarix.bwandroidvideo.core.model.home.ChannelBackgroundType;

public abstract class ChannelBackgroundSwitchMap {
    public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$home$ChannelBackgroundType;

    static {
        int[] is = new int[ChannelBackgroundType.values().length];
        // Catching NoSuchFieldError means a constant that is absent at runtime leaves its slot at
        // 0 instead of failing class initialisation.
        try {
            is[ChannelBackgroundType.COLOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ChannelBackgroundType.GRADIENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ChannelBackgroundType.IMAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$pelrarix$bwandroidvideo$core$model$home$ChannelBackgroundType = is;
    }
}
