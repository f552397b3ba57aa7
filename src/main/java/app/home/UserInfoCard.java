/*
 * List entry for a user info card, keyed by its recommendation id.
 */
package app.home;

import app.common.helpers.Helpers;

public final class UserInfoCard extends BaseItem {
    public final int recommendId;
    public final long sortKey;

    public UserInfoCard(int recommendId) {
        this.recommendId = recommendId;
        // The key is offset from -19000 by the id; for example, recommendId 3 gives -19003. It
        // lies between the ad-card range near -10000 and PageBottom's -30000 for small ids.
        this.sortKey = -19000L - recommendId;
    }

    @Override // app.home.BaseItem
    public long getSortKey() {
        return this.sortKey;
    }

    public int hashCode() {
        // Hash and equality use only recommendId. sortKey is derived from it, so it needs no
        // separate check.
        return Integer.hashCode(this.recommendId);
    }

    @Override // java.lang.Object
    public String toString() {
        return Helpers.INSTANCE.appendIntString(new StringBuilder("UserInfoCard(recommendId="), this.recommendId, ")");
    }

    @Override // java.lang.Object
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UserInfoCard)) {
            return false;
        }
        UserInfoCard userInfoCard = (UserInfoCard) object;
        return this.recommendId == userInfoCard.recommendId;
    }
}
