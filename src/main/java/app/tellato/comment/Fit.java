/*
 * Immutable scale-and-offset triple with value equality; identity is the shared no-op instance.
 */
package app.tellato.comment;

/**
 * 布局
 */
public final class Fit {

    public final float scale;

    public final float translationX;

    public final float translationY;

    public Fit(float f, float f2, float f3) {
        this.scale = f;
        this.translationX = f2;
        this.translationY = f3;
    }

    /**
     * Scale 1 with zero offsets leaves content unchanged, and one shared instance is enough
     * because every field is final.
     */
    public static final Fit identity = new Fit(1.0f, 0.0f, 0.0f);

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Fit)) {
            return false;
        }
        Fit tellaToCommentFit = (Fit) obj;
        // Float.compare makes NaN equal to itself and separates 0.0f from -0.0f, which keeps
        // equals in step with Float.hashCode.
        if (Float.compare(scale, tellaToCommentFit.scale) != 0) {
            return false;
        }
        if (Float.compare(translationX, tellaToCommentFit.translationX) != 0) {
            return false;
        }
        return Float.compare(translationY, tellaToCommentFit.translationY) == 0;
    }

    public int hashCode() {
        // Computes (scale*31 + translationX)*31 + translationY, so equal triples always hash
        // alike.
        return Float.hashCode(translationY) + ((Float.hashCode(scale) * 31) + Float.hashCode(translationX)) * 31;
    }



    public String toString() {
        StringBuilder sb = new StringBuilder("Fit(scale=");
        sb.append(scale);
        sb.append(", translationX=");
        sb.append(translationX);
        sb.append(", translationY=");
        return sb.append(translationY).append(")").toString();
    }

}
