/*
 * Builds two ordinal-to-case tables when the class loads. The first is for ActivityStatusBarStyle,
 * with DARK as 1 and LIGHT as 2. The second is for ChannelBackgroundType, with COLOR, GRADIENT and
 * IMAGE as 1, 2 and 3. Each table is sized from its enum's values(), so unlisted constants read 0.
 */
package app.background;

import com.pelrarix.bwandroidvideo.core.model.home.ActivityStatusBarStyle;
import com.pelrarix.bwandroidvideo.core.model.home.ChannelBackgroundType;

public abstract class ThemeSwitchMaps {
    public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$home$ActivityStatusBarStyle;
    public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$home$ChannelBackgroundType;

    static {
        int[] iArr = new int[ActivityStatusBarStyle.values().length];
        // Each assignment has its own catch, so a NoSuchFieldError for a missing constant leaves
        // only that slot at 0.
        try {
            iArr[ActivityStatusBarStyle.DARK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ActivityStatusBarStyle.LIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelrarix$bwandroidvideo$core$model$home$ActivityStatusBarStyle = iArr;
        int[] backgroundArr = new int[ChannelBackgroundType.values().length];
        try {
            backgroundArr[ChannelBackgroundType.COLOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            backgroundArr[ChannelBackgroundType.GRADIENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            backgroundArr[ChannelBackgroundType.IMAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelrarix$bwandroidvideo$core$model$home$ChannelBackgroundType = backgroundArr;
    }
}
