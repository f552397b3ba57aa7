/*
 * Maps each DetailTabKey ordinal to a case number from 1 to 3 for switch code. Unlisted constants
 * keep 0. Each entry's own try stops a missing constant from aborting the rest of the table.
 */
package app.mapper;

import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailTabKey;

public abstract class DetailTabKeyMap
{
    public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$videodetail$DetailTabKey;

    static
    {
        int[] ordinals = new int[DetailTabKey.values().length];
        try
        {
            ordinals[DetailTabKey.DETAIL.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ordinals[DetailTabKey.DISCUSSION.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ordinals[DetailTabKey.CUSTOM.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelrarix$bwandroidvideo$core$model$videodetail$DetailTabKey = ordinals;
    }
}
