/*
 * Maps each MallCategory ordinal to a case number for switches on that enum: HOT is 1, VIP is 2
 * and REBATE is 3. Any other ordinal stays 0.
 */
package app.taskcenter2;

import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallCategory;

public abstract class MallCategorySwitchMap {
    public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$taskcenter$MallCategory;

    static {
        int[] is = new int[MallCategory.values().length];
        // NoSuchFieldError is swallowed, so a missing constant leaves its slot at 0 instead of
        // failing class initialization.
        try {
            is[MallCategory.HOT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[MallCategory.VIP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[MallCategory.REBATE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelrarix$bwandroidvideo$core$model$taskcenter$MallCategory = is;
    }
}
