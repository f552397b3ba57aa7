/*
 * ProgressState value holding a day count. Two instances are equal exactly when their days match,
 * and the hash is Integer.hashCode(days), which equals days itself.
 */
package app.model;

import app.common.helpers.Helpers;

public final class ReleaseInDays implements ProgressState {
    public final int days;

    public ReleaseInDays(int days) {
        this.days = days;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any object that is not a ReleaseInDays, including null, compares unequal.
        return (obj instanceof ReleaseInDays) && this.days == ((ReleaseInDays) obj).days;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.days);
    }

    @Override
    public final String toString() {
        return Helpers.appendIntString(new StringBuilder("ReleaseInDays(days="), this.days, ")");
    }
}
