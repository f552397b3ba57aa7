/*
 * Holds two rate lists and helpers that test, format and snap playback rates. PRESET_RATES runs
 * from fastest to 1.0 and feeds isPresetRate. FINE_RATES is ascending from 0.25 to 3.0 and feeds
 * snapToFineRate. formatRate delegates non-whole values to formatTrimmed.
 */
package app.playback4;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import app.text.StringUtils;
import app.util3.AppUtils;

public abstract class PlaybackSpeeds {
    public static final List<Float> PRESET_RATES = CollectionsKt.listOf(new Float[]{Float.valueOf(3.0f), Float.valueOf(2.0f), Float.valueOf(1.5f), Float.valueOf(1.25f), Float.valueOf(1.0f)});
    public static final List<Float> FINE_RATES = CollectionsKt.listOf(new Float[]{Float.valueOf(0.25f), Float.valueOf(0.5f), Float.valueOf(0.75f), Float.valueOf(1.0f), Float.valueOf(1.25f), Float.valueOf(1.5f), Float.valueOf(2.0f), Float.valueOf(2.5f), Float.valueOf(3.0f)});

    /**
     * True when f is within 0.01 of any preset: 1.249 matches 1.25, while 1.3 matches none.
     */
    public static boolean isPresetRate(float f) {
        boolean bl;
        block2: {
            Iterable iterable = PRESET_RATES;
            if (!((Collection)iterable).isEmpty()) {
                for (Object obj : iterable) {
                    if (!(Math.abs(((Number)obj).floatValue() - f) < 0.01f)) continue;
                    bl = true;
                    break block2;
                }
            }
            bl = false;
        }
        return bl;
    }

    public static String formatRate(float f) {
        // Whole rates keep one decimal, so 2.0 gives "2.0X". Others are trimmed, so 1.25 gives
        // "1.25X" and 1.5 gives "1.5X".
        if (f == (float)((long)f)) {
            String string = String.format(Locale.US, "%.1fX", Arrays.copyOf(new Object[]{Float.valueOf(f)}, 1));
            return string;
        }
        return formatTrimmed(f) + "X";
    }

    public static float snapToFineRate(float f, float f2) {
        Object obj;
        Iterator iterator = FINE_RATES.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                obj = null;
                break;
            }
            obj = iterator.next();
            // The first fine rate within 0.06 wins, scanning upward: 1.21 snaps to 1.25 because it
            // is 0.04 away. 1.62 matches none and passes through unchanged to the step rounding.
            if (!(Math.abs(((Number)obj).floatValue() - f) < 0.06f)) continue;
            break;
        }
        Float f3 = (Float)obj;
        float f4 = f3 != null ? f3.floatValue() : f;
        // Round to the nearest 0.05 step and clamp between 0.25 and the given maximum
        float f5 = kotlin.ranges.RangesKt.coerceIn((float)AppUtils.roundFloatToInt(f4 / 0.05f) * 0.05f, 0.25f, f2);
        return f5;
    }

    public static String formatTrimmed(float f) {
        // Keeps two decimals, so 1.256 becomes 126 and then 1.26. Whole results print without a
        // point, so 3.0 gives "3".
        double d = (double)AppUtils.roundFloatToInt(f * 100.0f) / 100.0;
        String string = d == (double)((long)d) ? String.valueOf((long)d) : StringUtils.trimEnd(new char[]{'.'}, StringUtils.trimEnd(new char[]{'0'}, String.valueOf(d)));
        return string;
    }
}
