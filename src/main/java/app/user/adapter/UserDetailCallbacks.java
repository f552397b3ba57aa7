/*
 * Bundles four user detail callbacks into one value with field-by-field equals, hashCode and
 * toString. Two bundles are equal only when each of the four callbacks equals its counterpart.
 */
package app.user.adapter;

import userdetail.UserDetailLambda1;
import userdetail.UserDetailLambda2;

/**
 * Holds user interaction callbacks for the user detail page.
 *
 * 包含以下回调：
 * - onVideoClick：视频点击
 * - onLikeDynamic：点赞动态
 * - onLikeRating：点赞评价
 * - onDeleteBarrage：删除弹幕
 */
public final class UserDetailCallbacks {
    public final UserDetailLambda2 onVideoClick;
    public final UserDetailLambda1 onLikeDynamic;
    public final UserDetailLambda2 onLikeRating;
    public final UserDetailLambda1 onDeleteBarrage;

    /**
     * Argument order matters. Two pairs share a type: UserDetailLambda2 for video and rating,
     * UserDetailLambda1 for dynamic and barrage. Swapping either pair still compiles but wires the
     * wrong handler.
     */
    public UserDetailCallbacks(UserDetailLambda2 userDetailLambda2, UserDetailLambda1 userDetailLambda1, UserDetailLambda2 userDetailLambda22, UserDetailLambda1 userDetailLambda12) {
        this.onVideoClick = userDetailLambda2;
        this.onLikeDynamic = userDetailLambda1;
        this.onLikeRating = userDetailLambda22;
        this.onDeleteBarrage = userDetailLambda12;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserDetailCallbacks)) {
            return false;
        }
        UserDetailCallbacks userDetailCallbacks = (UserDetailCallbacks) obj;
        // Nothing checks the fields for null, so a null callback makes this throw
        // NullPointerException, and hashCode throws too.
        return this.onVideoClick.equals(userDetailCallbacks.onVideoClick) && this.onLikeDynamic.equals(userDetailCallbacks.onLikeDynamic) && this.onLikeRating.equals(userDetailCallbacks.onLikeRating) && this.onDeleteBarrage.equals(userDetailCallbacks.onDeleteBarrage);
    }

    public final int hashCode() {
        // Combines the four hashes with a multiplier of 31 in declaration order: ((video*31 +
        // dynamic)*31 + rating)*31 + barrage.
        return this.onDeleteBarrage.hashCode() + ((this.onLikeRating.hashCode() + ((this.onLikeDynamic.hashCode() + (this.onVideoClick.hashCode() * 31)) * 31)) * 31);
    }

    public final String toString() {
        // The text uses the label UserDetailItemCallbacks rather than this class's name.
        return "UserDetailItemCallbacks(onVideoClick=" + this.onVideoClick + ", onLikeDynamic=" + this.onLikeDynamic + ", onLikeRating=" + this.onLikeRating + ", onDeleteBarrage=" + this.onDeleteBarrage + ")";
    }
}
