/*
 * Value pair of a top offset and a progress value, with value equality.
 */
package app.player2;

public final class FrameState {
   public final int top;
   public final float progress;

   public FrameState(int top, float progress) {
      this.top = top;
      this.progress = progress;
   }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FrameState)) {
            return false;
        } else {
            FrameState o = (FrameState) other;
            if (this.top != o.top) {
                return false;
            } else {
                // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0,
                // unlike ==, which keeps equals consistent with Float.hashCode.
                return Float.compare(this.progress, o.progress) == 0;
            }
        }
    }

    public int hashCode() {
      return Integer.hashCode(this.top) * 31 + Float.hashCode(this.progress);
   }

   public String toString() {
      return "Frame(top=" + this.top + ", progress=" + this.progress + ")";
   }
}
