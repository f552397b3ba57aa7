/*
 * List entry for the gap before a recommendation section, holding the section id and the trailing
 * dimension of the preceding item.
 */
package app.home;

import app.common.helpers.Helpers;

public final class SectionGap extends BaseItem {
    public final int prevTrailingDimen;
    public final int recommendId;
    public final long sortKey;

    public SectionGap(int recommendId, int prevTrailingDimen) {
        this.recommendId = recommendId;
        this.prevTrailingDimen = prevTrailingDimen;
        // The key is offset from -7000 by the id; for example, recommendId 12 gives -7012.
        // Distinct ids give distinct keys, but two gaps with the same id share one key.
        this.sortKey = -7000L - recommendId;
    }

    @Override // app.home.BaseItem
    public long getSortKey() {
        return this.sortKey;
    }

    public int hashCode() {
        // The hash mixes recommendId times 31 with prevTrailingDimen. sortKey is left out because
        // it follows from recommendId.
        return Integer.hashCode(this.prevTrailingDimen) + (Integer.hashCode(this.recommendId) * 31);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder("SectionGap(recommendId=");
        sb.append(this.recommendId);
        sb.append(", prevTrailingDimen=");
        return Helpers.INSTANCE.appendIntString(sb, this.prevTrailingDimen, ")");
    }

    @Override // java.lang.Object
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SectionGap)) {
            return false;
        }
        SectionGap sectionGap = (SectionGap) object;
        // Both stored inputs must match. sortKey needs no check because it is derived from
        // recommendId.
        return this.recommendId == sectionGap.recommendId && this.prevTrailingDimen == sectionGap.prevTrailingDimen;
    }
}
