/*
 * Value type for a prerender operation at one position. Equality, hash code and text form all
 * depend only on that single int.
 */
package app.slot;

import app.common.helpers.Helpers;

public final class Prerender implements PrerenderOp {
    public final int position;

    public Prerender(int position) {
        this.position = position;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Prerender)) {
            return false;
        }
        Prerender prerender = (Prerender) other;
        // Two Prerender objects with the same position are equal, so they act as the same key in
        // sets and maps. A Release at the same position never matches.
        return this.position == prerender.position;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.position);
    }

    @Override
    public final String toString() {
        return Helpers.appendIntString(new StringBuilder("Prerender(position="), this.position, ")");
    }
}
