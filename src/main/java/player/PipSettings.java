/*
 * Immutable set of three picture-in-picture switches: leaving the app, leaving the app in
 * portrait, and leaving the page. copy builds a changed instance, using a bit mask to choose which
 * fields keep their old values. equals, hashCode and toString cover all three flags.
 */
package player;

import app.common.helpers.Helpers;

public final class PipSettings {
    public final boolean autoPipOnAppLeave;
    public final boolean autoPipOnPortraitAppLeave;
    public final boolean autoPipOnPageLeave;

    public PipSettings(boolean autoPipOnAppLeave, boolean autoPipOnPortraitAppLeave, boolean autoPipOnPageLeave) {
        this.autoPipOnAppLeave = autoPipOnAppLeave;
        this.autoPipOnPortraitAppLeave = autoPipOnPortraitAppLeave;
        this.autoPipOnPageLeave = autoPipOnPageLeave;
    }

    // Each set bit in the mask keeps the current value instead of the given one.
    public static PipSettings copy(PipSettings pipSettings, boolean autoPipOnAppLeave, boolean autoPipOnPortraitAppLeave, boolean autoPipOnPageLeave, int mask) {
        // Example: mask 5 sets bits 1 and 4, so the app-leave and page-leave flags come from
        // pipSettings and only the portrait flag takes the argument. Mask 0 uses all three
        // arguments.
        if ((mask & 1) != 0) {
            autoPipOnAppLeave = pipSettings.autoPipOnAppLeave;
        }
        if ((mask & 2) != 0) {
            autoPipOnPortraitAppLeave = pipSettings.autoPipOnPortraitAppLeave;
        }
        if ((mask & 4) != 0) {
            autoPipOnPageLeave = pipSettings.autoPipOnPageLeave;
        }
        return new PipSettings(autoPipOnAppLeave, autoPipOnPortraitAppLeave, autoPipOnPageLeave);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PipSettings)) {
            return false;
        }
        PipSettings pipSettings = (PipSettings) obj;
        // Instances are equal only when all three flags match pairwise.
        return this.autoPipOnAppLeave == pipSettings.autoPipOnAppLeave && this.autoPipOnPortraitAppLeave == pipSettings.autoPipOnPortraitAppLeave && this.autoPipOnPageLeave == pipSettings.autoPipOnPageLeave;
    }

    @Override
    public final int hashCode() {
        // This equals (h(app) * 31 + h(portrait)) * 31 + h(page). With all three flags true,
        // Boolean.hashCode gives 1231 each, so the result is 1222383.
        return Boolean.hashCode(this.autoPipOnPageLeave) + ((Boolean.hashCode(this.autoPipOnAppLeave) * 31 + Boolean.hashCode(this.autoPipOnPortraitAppLeave)) * 31);
    }

    @Override
    public final String toString() {
        // The text starts with PlayerPipSettings( and lists the flags in field order.
        StringBuilder builder = new StringBuilder("PlayerPipSettings(autoPipOnAppLeave=");
        builder.append(this.autoPipOnAppLeave);
        builder.append(", autoPipOnPortraitAppLeave=");
        builder.append(this.autoPipOnPortraitAppLeave);
        builder.append(", autoPipOnPageLeave=");
        return Helpers.appendBoolString(builder, this.autoPipOnPageLeave, ")");
    }
}
