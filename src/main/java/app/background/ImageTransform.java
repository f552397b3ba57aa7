/*
 * Holds the scale and horizontal offset that ChannelBackgroundView puts into its image matrix.
 * Equality, hashing and text cover both fields, along with a vertical offset that is always 0.0.
 */
package app.background;

public final class ImageTransform {
    public final float dx;
    public final float scale;

    public ImageTransform(float scale, float dx) {
        this.scale = scale;
        this.dx = dx;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageTransform)) {
            return false;
        }
        ImageTransform imageTransform = (ImageTransform) obj;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0.
        if (Float.compare(this.scale, imageTransform.scale) != 0 || Float.compare(this.dx, imageTransform.dx) != 0 || Float.compare(0.0f, 0.0f) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines scale and then dx with multiplier 31, then adds the hash of 0.0 for the
        // vertical offset.
        return Float.hashCode(0.0f) + (Float.hashCode(this.scale) * 31 + Float.hashCode(this.dx)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Transform(scale=");
        sb.append(this.scale);
        sb.append(", dx=");
        return sb.append(this.dx).append(", dy=0.0)").toString();
    }
}
