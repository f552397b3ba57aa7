package app.home2;

/**
 * Immutable value naming a target page to snap to. Equality, hash and text form depend on page
 * alone.
 */
public final class SnapTo {
   public final int page;


   public SnapTo(int page) {
      this.page = page;
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof SnapTo)) {
         return false;
      } else {
         return this.page == ((SnapTo)other).page;
      }
   }

   public int hashCode() {
      // The hash equals the page number itself, so page 3 hashes to 3.
      return Integer.hashCode(this.page);
   }

   public String toString() {
      StringBuilder builder = (new StringBuilder()).append("SnapTo(page=");
      int page = this.page;
      builder.append(page);
      builder.append(")");
      return builder.toString();
   }
}
