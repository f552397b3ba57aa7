/*
 * Maps UserGender ordinals to switch case numbers: MALE is 1, FEMALE 2, UNKNOWN 3, and any other
 * constant 0. Each assignment is guarded separately, so a constant absent at run time only leaves
 * its own slot at 0.
 */
package userdetail;

import com.pelrarix.bwandroidvideo.core.model.userdetail.UserGender;

public abstract class UserGenderSwitchMap {
    public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$userdetail$UserGender;

    static {
        int[] iArr = new int[UserGender.values().length];
        try {
            iArr[UserGender.MALE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[UserGender.FEMALE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[UserGender.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$pelrarix$bwandroidvideo$core$model$userdetail$UserGender = iArr;
    }
}
