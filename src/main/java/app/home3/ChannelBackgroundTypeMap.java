/*
 * Maps ChannelBackgroundType ordinals to switch case numbers: COLOR to 1, GRADIENT to 2, IMAGE to
 * 3, and any other constant to 0.
 */
package app.home3;

import com.pelrarix.bwandroidvideo.core.model.home.ChannelBackgroundType;

/** [ChannelBackgroundType] 在 switch 中使用的序号表。 */
public abstract class ChannelBackgroundTypeMap {
    public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$home$ChannelBackgroundType;

    static {
        int[] map = new int[ChannelBackgroundType.values().length];
        // A missing constant throws NoSuchFieldError, which is caught so the remaining entries are
        // still filled.
        try {
            map[ChannelBackgroundType.COLOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ChannelBackgroundType.GRADIENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ChannelBackgroundType.IMAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelrarix$bwandroidvideo$core$model$home$ChannelBackgroundType = map;
    }
}
