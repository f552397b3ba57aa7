/*
 * Immutable value holding the current rate, long-press speed and maximum rate, with equality,
 * hashing and text form all built from those three fields.
 */
package app.playback4;

public final class PlaybackSpeedState {
    public final float currentRate;
    public final float longPressSpeed;
    public final float maxRate;

    public PlaybackSpeedState(float currentRate, float longPressSpeed, float maxRate) {
        this.currentRate = currentRate;
        this.longPressSpeed = longPressSpeed;
        this.maxRate = maxRate;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination, so equal states produce equal hashes.
        int result = Float.hashCode(this.currentRate) * 31;
        int combined = (result + Float.hashCode(this.longPressSpeed)) * 31;
        return Float.hashCode(this.maxRate) + combined;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            boolean bl = true;
            return bl;
        }
        if (!(object instanceof PlaybackSpeedState)) {
            boolean bl = false;
            return bl;
        }
        // Float.compare rather than == makes NaN equal to NaN and 0.0f unequal to -0.0f. This
        // matches Float.hashCode, which keeps equals and hashCode consistent.
        if (Float.compare(this.currentRate, ((PlaybackSpeedState)object).currentRate) != 0) {
            boolean bl = false;
            return bl;
        }
        if (Float.compare(this.longPressSpeed, ((PlaybackSpeedState)object).longPressSpeed) != 0) {
            boolean bl = false;
            return bl;
        }
        return Float.compare(this.maxRate, ((PlaybackSpeedState)object).maxRate) == 0;
    }

    @Override
    public final String toString() {
        return new StringBuilder("PlaybackSpeedState(currentRate=").append(this.currentRate)
                .append(", longPressSpeed=").append(this.longPressSpeed).append(", maxRate=").append(this.maxRate).append(")").toString();
    }
}
