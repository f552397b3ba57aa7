/*
 * Immutable value holding the header height, the safe top inset and the carousel height in pixels,
 * with equality and hashing over all three fields.
 */
package app.banner;


import app.common.helpers.Helpers;

public final class CarouselGeometry {
    public final int carouselHeightPx;
    public final int headerHeightPx;
    public final int safeTopPx;

    /**
     * The arguments come in the order header, safe top, carousel height, which differs from the
     * order the fields are declared in.
     */
    public CarouselGeometry(int headerHeightPx, int safeTopPx, int carouselHeightPx) {
        this.headerHeightPx = headerHeightPx;
        this.safeTopPx = safeTopPx;
        this.carouselHeightPx = carouselHeightPx;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CarouselGeometry)) {
            return false;
        }
        CarouselGeometry carouselGeometry = (CarouselGeometry) obj;
        return this.headerHeightPx == carouselGeometry.headerHeightPx && this.safeTopPx == carouselGeometry.safeTopPx && this.carouselHeightPx == carouselGeometry.carouselHeightPx;
    }

    public final int hashCode() {
        // Combines the fields as (header*31 + safeTop)*31 + carousel; for example, header 10, safe
        // top 2 and carousel 5 give (310+2)*31+5 = 9677.
        return Integer.hashCode(this.carouselHeightPx) + (Integer.hashCode(this.headerHeightPx) * 31 + Integer.hashCode(this.safeTopPx)) * 31;
    }

    public final String toString() {
        StringBuilder s = new StringBuilder("Geometry(headerHeightPx=");
        s.append(this.headerHeightPx);
        s.append(", safeTopPx=");
        s.append(this.safeTopPx);
        s.append(", carouselHeightPx=");
        // The helper finishes the string with the carousel height and the closing parenthesis.
        return Helpers.INSTANCE.appendIntString(s, this.carouselHeightPx, ")");
    }
}
