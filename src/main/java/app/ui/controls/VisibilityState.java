/*
 * Immutable wrapper of one int visibility value, with equality and hashing based on that int
 * alone.
 */
package app.ui.controls;

import app.common.helpers.Helpers;

public final class VisibilityState {
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof VisibilityState) {
                VisibilityState that = (VisibilityState)other;
                if (this.visibility == that.visibility) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so the hash is simply the visibility value and
        // equal states hash alike.
        return Integer.hashCode(this.visibility);
    }

    @Override
    public final String toString() {
        // The printed name is Apply, not the class name, so logs show Apply(visibility=N) for
        // these objects.
        return Helpers.appendIntString(new StringBuilder("Apply(visibility="), this.visibility, ")");
    }

    public final int visibility;

    public VisibilityState(int visibility) {
        this.visibility = visibility;
    }
}
