/*
 * Immutable UI state for the home sections: whether the daily-update tab shows today and whether
 * the tag cloud is expanded. DEFAULT selects today and keeps the cloud collapsed.
 */
package app.home2;

public final class HomeSectionUiState {
   public static final HomeSectionUiState DEFAULT = new HomeSectionUiState(true, false);
   public final boolean dailyUpdateTabIsToday;
   public final boolean tagCloudExpanded;


   public HomeSectionUiState(boolean dailyUpdateTabIsToday, boolean tagCloudExpanded) {
      this.dailyUpdateTabIsToday = dailyUpdateTabIsToday;
      this.tagCloudExpanded = tagCloudExpanded;
   }

   /**
    * Copy helper driven by a bit mask. Bit 1 takes dailyUpdateTabIsToday from state instead of the
    * argument, and bit 2 does the same for tagCloudExpanded. For example, mask 2 keeps state's tag
    * flag and uses the passed tab flag.
    */
   public static HomeSectionUiState copy$default(HomeSectionUiState state, boolean dailyUpdateTabIsToday, boolean tagCloudExpanded, int mask) {
      if((mask & 1) != 0) {
         dailyUpdateTabIsToday = state.dailyUpdateTabIsToday;
      }

      if((mask & 2) != 0) {
         tagCloudExpanded = state.tagCloudExpanded;
      }

      return new HomeSectionUiState(dailyUpdateTabIsToday, tagCloudExpanded);
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof HomeSectionUiState)) {
         return false;
      } else {
         HomeSectionUiState state = (HomeSectionUiState)other;
         if(this.dailyUpdateTabIsToday != state.dailyUpdateTabIsToday) {
            return false;
         } else {
            return this.tagCloudExpanded == state.tagCloudExpanded;
         }
      }
   }

   public int hashCode() {
      // Field hashes are combined as first*31 + second, so swapping the two flags changes the
      // hash: 1231*31+1237 differs from 1237*31+1231.
      return Boolean.hashCode(this.dailyUpdateTabIsToday) * 31 + Boolean.hashCode(this.tagCloudExpanded);
   }

   public String toString() {
      return "HomeSectionUiState(dailyUpdateTabIsToday=" + this.dailyUpdateTabIsToday + ", tagCloudExpanded=" + this.tagCloudExpanded + ")";
   }
}
