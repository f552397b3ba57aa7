/*
 * An immutable value pairing a list position with an offset, with value equality, hashing and a
 * readable string. ZERO marks position 0 with offset 0.
 */
package app.home.channel;

import app.common.helpers.Helpers;

public final class HomeScrollAnchor {
    public static final HomeScrollAnchor ZERO = new HomeScrollAnchor(0, 0);
    public final int position;
    public final int offset;

    public HomeScrollAnchor(int i, int i2) {
        this.position = i;
        this.offset = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeScrollAnchor)) {
            return false;
        }
        HomeScrollAnchor homeScrollAnchor = (HomeScrollAnchor) obj;
        return this.position == homeScrollAnchor.position && this.offset == homeScrollAnchor.offset;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the position plus the offset. For example, position 2 with offset 5
        // gives 62 + 5 = 67.
        return Integer.hashCode(this.offset) + (Integer.hashCode(this.position) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HomeScrollAnchor(position=");
        sb.append(this.position);
        sb.append(", offset=");
        return Helpers.INSTANCE.appendIntString(sb, this.offset, ")");
    }
}
