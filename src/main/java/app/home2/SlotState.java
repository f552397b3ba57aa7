package app.home2;

/**
 * Immutable value for one slot: its index, horizontal translation in pixels, and visibility.
 * Equality and hashing are field by field.
 */
public final class SlotState {
   public final int index;
   public final float translationXPx;
   public final boolean visible;


   public SlotState(int index, float translationXPx, boolean visible) {
      this.index = index;
      this.translationXPx = translationXPx;
      this.visible = visible;
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof SlotState)) {
         return false;
      } else {
         SlotState slot = (SlotState)other;
         if(this.index != slot.index) {
            return false;
         } else if(Float.compare(this.translationXPx, slot.translationXPx) != 0) {
            return false;
         } else {
            return this.visible == slot.visible;
         }
      }
   }

   public int hashCode() {
      int indexHash = Integer.hashCode(this.index);
      int translationHash = Float.hashCode(this.translationXPx);
      // Hash is (index*31 + translation hash)*31 plus the visibility hash: index 0, translation 0f
      // and visible true give 1231.
      return Boolean.hashCode(this.visible) + (indexHash * 31 + translationHash) * 31;
   }

   public String toString() {
      // The text form is labelled Slot, not SlotState.
      StringBuilder builder = (new StringBuilder()).append("Slot(index=").append(this.index).append(", translationXPx=").append(this.translationXPx).append(", visible=");
      boolean visible = this.visible;
      builder.append(visible);
      builder.append(")");
      return builder.toString();
   }
}
