/*
 * Builds a table from CastDeviceKind ordinal to switch case once, when the class loads: TV maps to
 * 1, BOX to 2 and UNKNOWN to 3.
 */
package app.cast;

import com.pelrarix.bwandroidvideo.core.model.casting.CastDeviceKind;

/**
 * Maps each {@link CastDeviceKind} to its switch case index.
 */
public abstract class CastDeviceKindMap {
    public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$casting$CastDeviceKind;

    static {
        int[] cases = new int[CastDeviceKind.values().length];
        // Each entry is guarded, so a constant missing at run time throws NoSuchFieldError and is
        // skipped. Its slot, like any unlisted kind's, stays 0.
        try {
            cases[CastDeviceKind.TV.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[CastDeviceKind.BOX.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[CastDeviceKind.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelrarix$bwandroidvideo$core$model$casting$CastDeviceKind = cases;
    }
}
