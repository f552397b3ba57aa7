/*
 * Immutable rectangle value with field-by-field equality, a matching hash and a readable string
 * form.
 */
package app.tellato.comment;

/**
 * 矩形区域，由左上角坐标与宽高描述
 */
public final class Bounds {

    public final float left;

    public final float top;

    public final float width;
    public final float height;

    public Bounds(float f, float f2, float f3, float f4) {
        this.left = f;
        this.top = f2;
        this.width = f3;
        this.height = f4;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Bounds)) {
            return false;
        }
        Bounds bounds = (Bounds) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==,
        // which keeps equals consistent with hashCode.
        if (Float.compare(this.left, bounds.left) != 0) {
            return false;
        }
        if (Float.compare(this.top, bounds.top) != 0) {
            return false;
        }
        if (Float.compare(this.width, bounds.width) != 0) {
            return false;
        }
        return Float.compare(this.height, bounds.height) == 0;
    }

    public final int hashCode() {
        // Folds the fields in the order left, top, width, height as ((left*31 + top)*31 +
        // width)*31 + height, and int overflow wraps.
        return Float.hashCode(this.height) + ((((Float.hashCode(this.left) * 31) + Float.hashCode(this.top)) * 31) + Float.hashCode(this.width)) * 31;
    }


    public final String toString() {
        return "Rect(left=" + this.left + ", top=" + this.top + ", width=" + this.width + ", height=" + this.height + ")";
    }
}
