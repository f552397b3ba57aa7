/*
 * Immutable value holding one bottom padding as an int. Equality, hash and text form depend only
 * on that int, and the text form is labelled Apply rather than BottomPadding.
 */
package app.callbacks;

public final class BottomPadding {
   public final int paddingBottom;


   public BottomPadding(int paddingBottom) {
      this.paddingBottom = paddingBottom;
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof BottomPadding)) {
         return false;
      } else {
         return this.paddingBottom == ((BottomPadding)other).paddingBottom;
      }
   }

   public int hashCode() {
      return Integer.hashCode(this.paddingBottom);
   }

   /**
    * Produces text such as Apply(paddingBottom=24).
    */
   public String toString() {
      StringBuilder builder = (new StringBuilder()).append("Apply(paddingBottom=");
      int paddingBottom = this.paddingBottom;
      builder.append(paddingBottom);
      builder.append(")");
      return builder.toString();
   }
}
