/*
 * Immutable value describing how one carousel card is drawn: its horizontal centre, scale, mask
 * opacity, and which side of centre it sits on. equals, hashCode and toString follow data-class
 * rules over all four fields.
 */
package ui.discover;

public final class CardState {
    public final float centerX;
    public final float maskAlpha;
    public final float scale;
    public final PosterAlignment side;

    public CardState(float centerX, float scale, float maskAlpha, PosterAlignment posterAlignment) {
        this.centerX = centerX;
        this.scale = scale;
        this.maskAlpha = maskAlpha;
        this.side = posterAlignment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof CardState)) {
            return false;
        }

        CardState otherCard = (CardState) obj;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0, which
        // keeps equals consistent with Float.hashCode.
        if (!(Float.compare(this.centerX, otherCard.centerX) == 0)
                || !(Float.compare(this.scale, otherCard.scale) == 0)
                || !(Float.compare(this.maskAlpha, otherCard.maskAlpha) == 0)
                || this.side != otherCard.side) {

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with factor 31 as ((centerX*31 + scale)*31 + maskAlpha)*31 + side; a
        // null side throws here.
        return this.side.hashCode() + ((Float.hashCode(this.centerX) * 31 + Float.hashCode(this.scale)) * 31 + Float.hashCode(this.maskAlpha)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CardState(centerX=");
        builder.append(this.centerX);
        builder.append(", scale=");
        builder.append(this.scale);
        builder.append(", maskAlpha=");
        builder.append(this.maskAlpha);
        builder.append(", side=");
        builder.append(this.side);
        builder.append(')');
        return builder.toString();
    }
}
