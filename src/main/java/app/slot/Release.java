/*
 * Value type for a release operation at one position, paired with Prerender under PrerenderOp.
 * Equality and hash code depend only on the position.
 */
package app.slot;

import app.common.helpers.Helpers;

public final class Release implements PrerenderOp {
    public final int position;

    public Release(int position) {
        this.position = position;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A Prerender with the same position fails this check, so the two kinds never compare
        // equal.
        if (!(other instanceof Release)) {
            return false;
        }
        Release release = (Release) other;
        return this.position == release.position;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.position);
    }

    @Override
    public final String toString() {
        return Helpers.appendIntString(new StringBuilder("Release(position="), this.position, ")");
    }
}
