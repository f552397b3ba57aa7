/*
 * Membership requirement value carrying a point count. Equality, hash and text form depend only on
 * points, so two instances with the same count compare equal.
 */
package app.membership2;

public final class EnoughPoints implements MembershipRequirement {

   public final int points;

   public EnoughPoints(int points) {
      this.points = points;
   }

   public boolean equals(Object other) {
       if (this == other) {
           return true;
       } else if (!(other instanceof EnoughPoints)) {
           return false;
       } else {
           EnoughPoints o = (EnoughPoints) other;
           return this.points == o.points;
       }
   }

    public int hashCode() {
      return Integer.hashCode(this.points);
   }

   public String toString() {
      return "Enough(points=" + this.points + ")";
   }
}
