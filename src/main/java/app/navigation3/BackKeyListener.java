package app.navigation3;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key code 4 is KEYCODE_BACK and action 1 is ACTION_UP.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
   public final MoreBottomSheet navigator;

   public BackKeyListener(MoreBottomSheet navigator) {
      super();
      this.navigator = navigator;
   }

   @Override
   public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      MoreBottomSheet sheet = this.navigator;
      boolean handled = false;
      // Back key released while more than one page is shown: go back one page
      if (keyCode == 4 && event.getAction() == 1 && sheet.pages.size() > 1) {
         sheet.popPage();
         handled = true;
      }

      // Returning false leaves the event to the dialog's default handling, including Back on the
      // last page.
      return handled;
   }
}
