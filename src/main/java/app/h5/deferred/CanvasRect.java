package app.h5.deferred;

/**
 * Immutable rectangle in page units. When fixed is true, the rectangle stays in place while the
 * page scrolls.
 */
public final class CanvasRect {
    public final double height;
    public final double left;
    public final boolean fixed;
    public final double top;
    public final double width;

    public CanvasRect(double left, double top, double width, double height, boolean fixed) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.fixed = fixed;
    }

    /**
     * Uses Double.compare, so NaN equals NaN but 0.0 and -0.0 are not equal. hashCode matches
     * this.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CanvasRect)) {
            return false;
        }
        CanvasRect canvasRect = (CanvasRect) obj;
        return Double.compare(this.left, canvasRect.left) == 0 && Double.compare(this.top, canvasRect.top) == 0 && Double.compare(this.width, canvasRect.width) == 0 && Double.compare(this.height, canvasRect.height) == 0 && this.fixed == canvasRect.fixed;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.fixed) + (((Double.hashCode(this.left) * 31 + Double.hashCode(this.top)) * 31 + Double.hashCode(this.width)) * 31 + Double.hashCode(this.height)) * 31;
    }

    @Override
    public final String toString() {
        return "Rect(left=" + this.left + ", top=" + this.top + ", width=" + this.width + ", height=" + this.height + ", fixed=" + this.fixed + ")";
    }
}
