/*
 * Maps each UserDetailTab ordinal to a switch case number: DYNAMICS to 1, RATINGS to 2, BARRAGES
 * to 3, and any other tab to 0.
 */
package app.user.adapter;

import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailTab;

/**
 * UserDetailTab 到 switch 分支序号的映射
 */
public abstract class UserDetailTabMapping {
    public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$userdetail$UserDetailTab;

    static {
        // Sized by values().length, so every ordinal is a valid index, and an unmapped tab keeps
        // the default 0.
        int[] mapping = new int[UserDetailTab.values().length];
        // Each entry is guarded on its own, so a missing constant (NoSuchFieldError) leaves only
        // that entry at 0 and the others still fill in.
        try {
            mapping[UserDetailTab.DYNAMICS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[UserDetailTab.RATINGS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[UserDetailTab.BARRAGES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$pelrarix$bwandroidvideo$core$model$userdetail$UserDetailTab = mapping;
    }
}
