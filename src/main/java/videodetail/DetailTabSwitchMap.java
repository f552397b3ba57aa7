/*
 * Maps each DetailTabKey ordinal to a case number: DETAIL to 1, DISCUSSION to 2, CUSTOM to 3, and
 * any other constant to 0. Each entry has its own try, so a constant missing from the enum at
 * runtime skips only that entry instead of failing class initialization.
 */
package videodetail;

import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailTabKey;

/** Switch table for {@link DetailTabKey} values. */
public abstract class DetailTabSwitchMap {
    public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$videodetail$DetailTabKey;

    static {
        int[] map = new int[DetailTabKey.values().length];
        try {
            map[DetailTabKey.DETAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[DetailTabKey.DISCUSSION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[DetailTabKey.CUSTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelrarix$bwandroidvideo$core$model$videodetail$DetailTabKey = map;
    }
}
