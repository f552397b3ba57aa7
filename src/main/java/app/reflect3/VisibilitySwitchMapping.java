/*
 * Builds a table sized to the number of Visibility values and assigns case numbers 1 to 6 to fixed
 * slots, for use by switch statements.
 */
package app.reflect3;

import app.visibility.Visibility;
import java.util.LinkedHashMap;

public abstract class VisibilitySwitchMapping {
    public static final int[] $SwitchMap$Ga$a_2;

    static {
        int[] mapping = new int[Visibility.values().length];
        try {
            // Slots are written at fixed indices, not ordinals. Reading entryMap inside each try
            // means a NoSuchFieldError leaves only that slot at 0.
            LinkedHashMap entries = Visibility.entryMap;
            mapping[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LinkedHashMap entries = Visibility.entryMap;
            mapping[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LinkedHashMap entries = Visibility.entryMap;
            mapping[5] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            LinkedHashMap entries = Visibility.entryMap;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            LinkedHashMap entries = Visibility.entryMap;
            mapping[0] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            LinkedHashMap entries = Visibility.entryMap;
            mapping[1] = 6;
        } catch (NoSuchFieldError e) {}
        // For example, slot 2 maps to case 1 and slot 0 to case 5; any slot not assigned stays 0.
        $SwitchMap$Ga$a_2 = mapping;
    }
}
