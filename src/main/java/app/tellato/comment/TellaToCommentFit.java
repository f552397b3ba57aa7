/*
 * Immutable scale-and-offset triple with value equality. It has the same shape as Fit but is a
 * separate type, so an instance of one never equals an instance of the other.
 */
package app.tellato.comment;

/**
 * 布局
 */
public final class TellaToCommentFit {

    public final float scale;
    public final float translationX;
    public final float translationY;

    public TellaToCommentFit(float f, float f2, float f3) {
        this.scale = f;
        this.translationX = f2;
        this.translationY = f3;
    }

    /**
     * Shared no-op instance: scale 1 and zero translation leave content unchanged.
     */
    public static final TellaToCommentFit identity = new TellaToCommentFit(1.0f, 0.0f, 0.0f);

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because of the instanceof check, a Fit that holds the same numbers is still unequal.
        if (!(obj instanceof TellaToCommentFit)) {
            return false;
        }
        TellaToCommentFit tellaToCommentFit = (TellaToCommentFit) obj;
        // Float.compare keeps NaN equal to itself and 0.0f apart from -0.0f, matching
        // Float.hashCode.
        if (Float.compare(this.scale, tellaToCommentFit.scale) != 0) {
            return false;
        }
        if (Float.compare(this.translationX, tellaToCommentFit.translationX) != 0) {
            return false;
        }
        return Float.compare(this.translationY, tellaToCommentFit.translationY) == 0;
    }

    public final int hashCode() {
        // The hash is (scale*31 + translationX)*31 + translationY with wrapping int arithmetic.
        return Float.hashCode(this.translationY) + ((Float.hashCode(this.scale) * 31) + Float.hashCode(this.translationX)) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TellaToCommentFit(scale=");
        sb.append(this.scale);
        sb.append(", translationX=");
        sb.append(this.translationX);
        sb.append(", translationY=");
        return sb.append(this.translationY).append(")").toString();
    }
}
