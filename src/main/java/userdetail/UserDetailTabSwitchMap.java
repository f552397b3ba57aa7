/*
 * Maps UserDetailTab ordinals to switch case numbers: DYNAMICS is 1, RATINGS 2, BARRAGES 3, and
 * anything else 0. Catching NoSuchFieldError for each entry separately keeps one missing constant
 * from blocking the rest.
 */
package userdetail;

import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailTab;

public abstract class UserDetailTabSwitchMap {
    public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$userdetail$UserDetailTab;

    static {
        int[] iArr = new int[UserDetailTab.values().length];
        try {
            iArr[UserDetailTab.DYNAMICS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[UserDetailTab.RATINGS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[UserDetailTab.BARRAGES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$pelrarix$bwandroidvideo$core$model$userdetail$UserDetailTab = iArr;
    }
}
