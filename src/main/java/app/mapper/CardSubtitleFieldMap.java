/*
 * Builds a lookup table that maps each CardSubtitleField ordinal to a case number from 1 to 8, so
 * switch code can branch on a fixed number rather than on the ordinal itself. Callers index the
 * array with a constant's ordinal(). Constants that are not listed keep the default 0. Each
 * assignment has its own try, so a constant missing at runtime raises NoSuchFieldError only for
 * its own entry and the rest of the table still fills.
 */
package app.mapper;

import com.pelrarix.bwandroidvideo.core.model.CardSubtitleField;

public abstract class CardSubtitleFieldMap
{
    public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$CardSubtitleField;

    static
    {
        // Sized from values().length, so every ordinal of the running enum is a valid index.
        int[] ordinals = new int[CardSubtitleField.values().length];
        try
        {
            ordinals[CardSubtitleField.CATEGORY.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ordinals[CardSubtitleField.YEAR.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ordinals[CardSubtitleField.AREA.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ordinals[CardSubtitleField.BLURB.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ordinals[CardSubtitleField.UPDATE.ordinal()] = 5;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ordinals[CardSubtitleField.SCORE.ordinal()] = 6;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ordinals[CardSubtitleField.ACTORS.ordinal()] = 7;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            ordinals[CardSubtitleField.FOLLOW.ordinal()] = 8;
        }
        catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelrarix$bwandroidvideo$core$model$CardSubtitleField = ordinals;
    }
}
