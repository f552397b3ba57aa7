/*
 * Lookup table from UserDetailTab ordinals to switch case numbers. DYNAMICS maps to 1, RATINGS to
 * 2 and BARRAGES to 3, and any other constant stays 0.
 */
package app.userdetail.mapping;

import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailTab;

public abstract class UserDetailTabSwitchMap {
    public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$userdetail$UserDetailTab;

    static {
        // The array is sized from the enum as loaded at run time, so every ordinal has a slot.
        int[] map = new int[UserDetailTab.values().length];
        try {
            // Each assignment catches NoSuchFieldError, so a missing constant leaves its slot at 0
            // instead of failing class initialisation.
            map[UserDetailTab.DYNAMICS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[UserDetailTab.RATINGS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[UserDetailTab.BARRAGES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelrarix$bwandroidvideo$core$model$userdetail$UserDetailTab = map;
    }
}
