/*
 * Value type for a gift of giftDays out of totalDays, with equality on both fields.
 */
package app.membership2;

public final class GiftReward implements NoteState {

   public final int giftDays;
   public final int totalDays;

   public GiftReward(int giftDays, int totalDays) {
      this.giftDays = giftDays;
      this.totalDays = totalDays;
   }

   public boolean equals(Object other) {
       if (this == other) {
           return true;
       } else if (!(other instanceof GiftReward)) {
           return false;
       } else {
           GiftReward o = (GiftReward) other;
           if (this.giftDays != o.giftDays) {
               return false;
           } else {
               return this.totalDays == o.totalDays;
           }
       }
   }

    public int hashCode() {
      // Combines the fields as 31 * giftDays + totalDays, matching equals; for example, (3, 30)
      // hashes to 123.
      return Integer.hashCode(this.giftDays) * 31 + Integer.hashCode(this.totalDays);
   }

   public String toString() {
      return "Gift(giftDays=" + this.giftDays + ", totalDays=" + this.totalDays + ")";
   }
}
