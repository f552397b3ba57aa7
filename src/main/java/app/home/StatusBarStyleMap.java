/*
 * Lookup table from each ActivityStatusBarStyle ordinal to a case number: LIGHT maps to 1, DARK to
 * 2, and any other constant to 0.
 */
package app.home;

import com.pelrarix.bwandroidvideo.core.model.home.ActivityStatusBarStyle;

public abstract class StatusBarStyleMap {
    public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$home$ActivityStatusBarStyle;

    static {
        int[] ordinals = new int[ActivityStatusBarStyle.values().length];
        // Each store sits in its own try. A constant absent at run time throws NoSuchFieldError,
        // which is skipped, leaving that slot at 0.
        try {
            ordinals[ActivityStatusBarStyle.LIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[ActivityStatusBarStyle.DARK.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$pelrarix$bwandroidvideo$core$model$home$ActivityStatusBarStyle = ordinals;
    }
}
