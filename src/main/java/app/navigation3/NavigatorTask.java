/*
 * Zero-argument callback whose mode, fixed at construction, selects its action on the owning
 * sheet. Mode 0 pushes a custom speed page seeded with the current and maximum rates. Any other
 * mode clears the skip configuration, runs the player callback and dismisses the sheet.
 */
package app.navigation3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import videodetail.PlayerActionCallback;

public final class NavigatorTask implements Function0 {
   public final int mode;
   public final MoreBottomSheet owner;

   public NavigatorTask(MoreBottomSheet owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      Unit result;
      State state;
      MoreBottomSheet sheet;
      switch(this.mode) {
      case 0:
         // Opens the custom speed page
         sheet = this.owner;
         result = Unit.INSTANCE;
         state = sheet.getState();
         float currentRate = state.getCurrentRate();
         SheetActionHandler handler = new SheetActionHandler(sheet, 3);
         sheet.pushPage(new CustomSpeedPage(sheet.getContext(), currentRate, state.getMaxRate(), handler));
         break;
      // Any mode other than 0 takes this path, including negative values.
      default:
         sheet = this.owner;
         state = sheet.getState();
         state.setSkipConfig(null);
         ((PlayerActionCallback)sheet.getActions().getCallback()).invoke();
         sheet.dismissSheet(null);
         result = Unit.INSTANCE;
      }

      return result;
   }
}
