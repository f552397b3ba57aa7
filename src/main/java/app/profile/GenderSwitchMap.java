/*
 * Table from UserGender ordinals to case numbers 1, 2 and 3 for MALE, FEMALE and UNKNOWN, used
 * when switching on the enum.
 */
package app.profile;

import com.pelrarix.bwandroidvideo.core.model.userdetail.UserGender;

public abstract class GenderSwitchMap {
    public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$userdetail$UserGender;

    static {
        int[] arr = new int[UserGender.values().length];
        // Each entry is guarded, so a constant missing at run time is skipped and its slot stays
        // 0.
        try { arr[UserGender.MALE.ordinal()] = 1; }
        catch (NoSuchFieldError ignored) {}
        try { arr[UserGender.FEMALE.ordinal()] = 2; }
        catch (NoSuchFieldError ignored) {}
        try { arr[UserGender.UNKNOWN.ordinal()] = 3; }
        catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$pelrarix$bwandroidvideo$core$model$userdetail$UserGender = arr;
    }
}
