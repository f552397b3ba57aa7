/*
 * Immutable snapshot of one frame's visual state: blur progress, header alpha, page blur alpha, a
 * color fraction and a dark-content flag. Equality and hashing cover all five fields, so two
 * snapshots are equal only when every value matches.
 */
package app.home;

public final class FrameState {
    public final float blurProgress;
    public final boolean contentDark;
    public final float headerAlpha;
    public final float pageBlurAlpha;
    public final float colorFraction;

    /**
     * The argument order differs from the field order: colorFraction comes before contentDark.
     */
    public FrameState(float blurProgress, float headerAlpha, float pageBlurAlpha, float colorFraction, boolean contentDark) {
        this.blurProgress = blurProgress;
        this.headerAlpha = headerAlpha;
        this.pageBlurAlpha = pageBlurAlpha;
        this.contentDark = contentDark;
        this.colorFraction = colorFraction;
    }

    public int hashCode() {
        // Folds the fields with multiplier 31 in the order blurProgress, headerAlpha,
        // pageBlurAlpha, contentDark, then colorFraction. Integer overflow simply wraps.
        return Float.hashCode(this.colorFraction) + (((Float.hashCode(this.blurProgress) * 31 + Float.hashCode(this.headerAlpha)) * 31 + Float.hashCode(this.pageBlurAlpha)) * 31 + Boolean.hashCode(this.contentDark)) * 31;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Frame(blurProgress=");
        sb.append(this.blurProgress);
        sb.append(", headerAlpha=");
        sb.append(this.headerAlpha);
        sb.append(", pageBlurAlpha=");
        sb.append(this.pageBlurAlpha);
        sb.append(", contentDark=");
        sb.append(this.contentDark);
        sb.append(", colorFraction=");
        return sb.append(this.colorFraction).append(")").toString();
    }

    @Override // java.lang.Object
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FrameState)) {
            return false;
        }
        FrameState frameState = (FrameState) object;
        float otherBlurProgress = frameState.blurProgress;
        float ownBlurProgress = this.blurProgress;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f. This
        // keeps equals consistent with Float.hashCode.
        return Float.compare(ownBlurProgress, otherBlurProgress) == 0 && Float.compare(this.headerAlpha, frameState.headerAlpha) == 0 && Float.compare(this.pageBlurAlpha, frameState.pageBlurAlpha) == 0 && this.contentDark == frameState.contentDark && Float.compare(this.colorFraction, frameState.colorFraction) == 0;
    }
}
