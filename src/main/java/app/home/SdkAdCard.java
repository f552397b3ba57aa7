/*
 * Ad card list entry identified by a recommendation id and a RecommendStyle.
 */
package app.home;

import com.pelrarix.bwandroidvideo.core.model.RecommendStyle;

public final class SdkAdCard extends BaseItem {
    public final long sortKey;
    public final RecommendStyle style;
    public final int recommendId;

    public SdkAdCard(int recommendId, RecommendStyle recommendStyle) {
        this.recommendId = recommendId;
        this.style = recommendStyle;
        // The key is offset from -10000 by the id; for example, recommendId 5 gives -10005. It is
        // derived once and takes no part in equality.
        this.sortKey = -10000L - recommendId;
    }

    @Override // app.home.BaseItem
    public long getSortKey() {
        return this.sortKey;
    }

    public int hashCode() {
        // style must be non-null, or hashCode throws NullPointerException.
        return this.style.hashCode() + (Integer.hashCode(this.recommendId) * 31);
    }

    @Override // java.lang.Object
    public String toString() {
        return "SdkAdCard(recommendId=" + this.recommendId + ", style=" + this.style + ")";
    }

    @Override // java.lang.Object
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SdkAdCard)) {
            return false;
        }
        SdkAdCard sdkAdCard = (SdkAdCard) object;
        // Styles are compared by identity, which is enough because RecommendStyle is an enum.
        return this.recommendId == sdkAdCard.recommendId && this.style == sdkAdCard.style;
    }
}
