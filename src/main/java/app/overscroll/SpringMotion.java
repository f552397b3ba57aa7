/*
 * Models a critically damped spring with a fixed angular frequency of 10, given a start offset x0
 * and a start velocity v0. positionAt evaluates x(t) = (x0 + (v0 + 10·x0)·t)·e^(−10t). settleTime
 * gives the time at which that curve's velocity reaches zero. The constant frequency appears in
 * equals, hashCode and toString as omega=10.
 */
package app.overscroll;

public final class SpringMotion {
    public final float x0;
    public final float v0;

    public SpringMotion(float x0, float v0) {
        this.x0 = x0;
        this.v0 = v0;
    }

    /**
     * The expression equals 0.1·v0/(10·x0 + v0), which is the zero of the curve's derivative.
     * Example: x0=0 and v0=100 give 0.1 s. A result before t=0 is floored to 0.
     */
    public final float settleTime() {
        float x0 = this.x0;
        float denominator = (10.0f * x0) + this.v0;
        // A zero denominator (v0 = −10·x0) would divide by zero, so 0 is returned instead.
        if (denominator == 0.0f) {
            return 0.0f;
        }
        return kotlin.ranges.RangesKt.coerceAtLeast(0.1f - (x0 / denominator), 0.0f);
    }

    public final float positionAt(float t, boolean clampAtZero) {
        float x0 = this.x0;
        // Example: x0=0, v0=100 at t=0.1 gives 10·e^(−1) ≈ 3.68.
        float position = ((x0 + ((this.v0 + (x0 * 10.0f)) * t)) * ((float) Math.exp((double) ((-10.0f) * t))));
        // With clampAtZero, once the curve crosses to the opposite sign of x0 it reports 0, so the
        // motion stops at rest instead of overshooting. This does not apply when x0 is 0.
        return (!clampAtZero || x0 == 0.0f || Math.signum(position) == Math.signum(x0)) ? position : 0.0f;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SpringMotion)) {
            return false;
        }
        SpringMotion springMotion = (SpringMotion) object;
        if (Float.compare(this.x0, springMotion.x0) != 0) {
            return false;
        }
        if (Float.compare(this.v0, springMotion.v0) != 0) {
            return false;
        }
        if (Float.compare(10.0f, 10.0f) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(10.0f) + (Float.hashCode(this.x0) * 31 + Float.hashCode(this.v0)) * 31;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Motion(x0=");
        sb.append(this.x0);
        sb.append(", v0=");
        return sb.append(this.v0).append(", omega=10.0)").toString();
    }
}
