/*
 * Immutable integer rectangle for a crop region, where two boxes are equal when all four fields
 * match.
 */
package app.crop.model;

public final class CropBox {
    public final int left;       // Box left coordinate (x)
    public final int top;        // Box top coordinate (y)
    public final int width;      // Box width
    public final int height;     // Box height

    public CropBox(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    /**
     * Returns false for null and for objects that are not CropBox, since instanceof rejects both.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CropBox)) return false;

        CropBox cropBox = (CropBox) other;
        if (this.left != cropBox.left) return false;
        if (this.top != cropBox.top) return false;
        if (this.width != cropBox.width) return false;
        if (this.height != cropBox.height) return false;

        return true;
    }

    /**
     * Folds the fields together with multiplier 31, and overflow wraps. For example, (1, 2, 3, 4)
     * gives 31, then 1023, then 31806, and finally 31810.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.left) * 31;
        result = (result + Integer.hashCode(this.top)) * 31;
        result = (result + Integer.hashCode(this.width)) * 31;
        return Integer.hashCode(this.height) + result;
    }

    /**
     * Prints left and top under the labels x and y.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CropBox(x=").append(this.left).append(", y=").append(this.top).append(", width=").append(this.width).append(", height=").append(this.height).append(")");

        return sb.toString();
    }
}
