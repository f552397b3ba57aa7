/*
 * Records which scroll behaviours to install on a container: a fling handler, a bounce direction,
 * and a direction lock. DEFAULT installs neither the fling handler nor the lock and uses
 * ScrollDirection.NONE for bounce. The componentN accessors return the fields in constructor
 * order, so callers can destructure a plan. Equality compares bounce by reference and the two
 * flags by value.
 */
package app.overscroll;

import app.common.helpers.Helpers;

public final class ScrollFeelPlan {
    public static final ScrollFeelPlan DEFAULT = new ScrollFeelPlan(false, ScrollDirection.NONE, false);
    public final boolean installFling;
    public final ScrollDirection bounce;
    public final boolean installDirectionLock;

    public ScrollFeelPlan(boolean installFling, ScrollDirection bounce, boolean installDirectionLock) {
        this.installFling = installFling;
        this.bounce = bounce;
        this.installDirectionLock = installDirectionLock;
    }

    public boolean component1() { return installFling; }
    public ScrollDirection component2() { return bounce; }
    public boolean component3() { return installDirectionLock; }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ScrollFeelPlan)) {
            return false;
        }
        ScrollFeelPlan scrollFeelPlan = (ScrollFeelPlan) object;
        if (this.installFling != scrollFeelPlan.installFling) {
            return false;
        }
        if (this.bounce != scrollFeelPlan.bounce) {
            return false;
        }
        if (this.installDirectionLock != scrollFeelPlan.installDirectionLock) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds installFling, then bounce, then installDirectionLock with multiplier 31, matching
        // the fields that equals checks.
        return Boolean.hashCode(this.installDirectionLock) + ((this.bounce.hashCode() + (Boolean.hashCode(this.installFling) * 31)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ScrollFeelPlan(installFling=");
        sb.append(this.installFling);
        sb.append(", bounce=");
        sb.append(this.bounce);
        sb.append(", installDirectionLock=");
        return Helpers.INSTANCE.appendBoolString(sb, this.installDirectionLock, ")");
    }
}
