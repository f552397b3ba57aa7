/*
 * Built once when the class loads: an array sized to the enum's value count, with index 2 set to 1
 * and every other slot left at 0.
 */
package videodetail;

import availability.AvailabilityState;

/** Switch table for {@link AvailabilityState} values. */
public abstract class AvailabilitySwitchMap {
    public static final int[] $SwitchMap$availability$AvailabilityState;

    static {
        int[] map = new int[AvailabilityState.values().length];
        try {
            AvailabilityState available = AvailabilityState.AVAILABLE;
            map[2] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$availability$AvailabilityState = map;
    }
}
