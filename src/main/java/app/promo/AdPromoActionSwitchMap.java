/*
 * Maps AdPromoAction ordinals to case numbers 1 to 4 for REWARD, APP_PAGE, WEB_INNER and
 * WEB_OUTER, for switching on the enum.
 */
package app.promo;

import com.pelrarix.bwandroidvideo.core.model.adpromo.AdPromoAction;

public abstract class AdPromoActionSwitchMap {
    public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$adpromo$AdPromoAction;

    static {
        int[] arr = new int[AdPromoAction.values().length];
        // NoSuchFieldError is caught per constant, so a missing constant leaves its slot at 0
        // while the other entries are still filled.
        try { arr[AdPromoAction.REWARD.ordinal()] = 1; }
        catch (NoSuchFieldError ignored) {}
        try { arr[AdPromoAction.APP_PAGE.ordinal()] = 2; }
        catch (NoSuchFieldError ignored) {}
        try { arr[AdPromoAction.WEB_INNER.ordinal()] = 3; }
        catch (NoSuchFieldError ignored) {}
        try { arr[AdPromoAction.WEB_OUTER.ordinal()] = 4; }
        catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$pelrarix$bwandroidvideo$core$model$adpromo$AdPromoAction = arr;
    }
}
