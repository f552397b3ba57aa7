/*
 * Pair of a local playlist string and a raw list of resources, printed as Rewritten(...). The list
 * is stored by reference, so changing it later changes equals and hashCode.
 */
package app.download2;

import java.util.ArrayList;

public final class HlsPlaylist2 {
    public final String localPlaylist;
    public final ArrayList resources;

    /**
     * Both arguments must be non-null, because equals and hashCode call methods on them.
     */
    public HlsPlaylist2(String str, ArrayList arrayList) {
        this.localPlaylist = str;
        this.resources = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HlsPlaylist2)) {
            return false;
        }
        HlsPlaylist2 hlsPlaylist2 = (HlsPlaylist2) obj;
        if (!this.localPlaylist.equals(hlsPlaylist2.localPlaylist)) {
            return false;
        }
        return this.resources.equals(hlsPlaylist2.resources);
    }

    @Override
    public final int hashCode() {
        // For "a" and an empty list: 97*31 + 1 = 3008.
        return (this.localPlaylist.hashCode() * 31) + this.resources.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Rewritten(localPlaylist=");
        sb.append(this.localPlaylist);
        sb.append(", resources=");
        sb.append(this.resources);
        sb.append(')');
        return sb.toString();
    }
}
