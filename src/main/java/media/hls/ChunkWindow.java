/*
 * Stateless value whose settings are fixed literals. Every ChunkWindow equals every other and all
 * share one hash, and toString always reports urgentAhead=2, chunks=6, maxInFlight=4,
 * pinnedBytes=4194304.
 */
package media.hls;

public final class ChunkWindow {

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ChunkWindow)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int hash = ((((Integer.hashCode(2) * 31 + Integer.hashCode(6)) * 31) + Integer.hashCode(4)) * 31);
        return Long.hashCode(4194304L) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Window(urgentAhead=2, chunks=6, maxInFlight=4, pinnedBytes=4194304)");
        return sb.toString();
    }
}
