/*
 * Immutable trio of ints for a tier's header top, header bottom and accent, with value equality
 * over all three.
 */
package app.membership2;

public final class MembershipTierStyle {

   public final int accent;
   public final int headerBottom;
   public final int headerTop;

   /**
    * Arguments come in the order headerTop, headerBottom, accent, which differs from the field
    * declaration order.
    */
   public MembershipTierStyle(int headerTop, int headerBottom, int accent) {
      this.headerTop = headerTop;
      this.headerBottom = headerBottom;
      this.accent = accent;
   }

   public boolean equals(Object other) {
       if (this == other) {
           return true;
       } else if (!(other instanceof MembershipTierStyle)) {
           return false;
       } else {
           MembershipTierStyle o = (MembershipTierStyle) other;
           if (this.headerTop != o.headerTop) {
               return false;
           } else if (this.headerBottom != o.headerBottom) {
               return false;
           } else {
               return this.accent == o.accent;
           }
       }
   }

    public int hashCode() {
      // Folds the fields in the same order as equals: 31 * (31 * headerTop + headerBottom) +
      // accent. For (1, 2, 3) that is 31 * 33 + 3 = 1026.
      var n = 31
       * (
       31 * Integer.hashCode(headerTop)
       + Integer.hashCode(headerBottom))
       + Integer.hashCode(accent);
       return n;
   }

   public String toString() {
      return "MembershipTierStyle(headerTop=" + this.headerTop + ", headerBottom=" + this.headerBottom + ", accent=" + this.accent + ")";
   }
}
