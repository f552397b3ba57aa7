package app.home2;

/**
 * Immutable value for one frame of a slide between two indices: the from and to index plus a float
 * progress. Equality and hashing are field by field.
 */
public final class SlideFrame {
   public final int fromIndex;
   public final int toIndex;
   public final float progress;


   public SlideFrame(int fromIndex, int toIndex, float progress) {
      this.fromIndex = fromIndex;
      this.toIndex = toIndex;
      this.progress = progress;
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof SlideFrame)) {
         return false;
      } else {
         SlideFrame frame = (SlideFrame)other;
         if(this.fromIndex != frame.fromIndex) {
            return false;
         } else if(this.toIndex != frame.toIndex) {
            return false;
         } else {
            // Float.compare treats NaN as equal to itself and separates 0.0f from -0.0f, unlike
            // ==.
            return Float.compare(this.progress, frame.progress) == 0;
         }
      }
   }

   public int hashCode() {
      int fromHash = Integer.hashCode(this.fromIndex);
      int toHash = Integer.hashCode(this.toIndex);
      // Hash is (from*31 + to)*31 plus the progress hash: from 1 and to 2 give 1023 plus the
      // progress hash.
      return Float.hashCode(this.progress) + (fromHash * 31 + toHash) * 31;
   }

   public String toString() {
      // The text form is labelled Frame, not SlideFrame.
      StringBuilder builder = (new StringBuilder()).append("Frame(fromIndex=").append(this.fromIndex).append(", toIndex=").append(this.toIndex).append(", progress=");
      float progress = this.progress;
      builder.append(progress);
      builder.append(")");
      return builder.toString();
   }
}
