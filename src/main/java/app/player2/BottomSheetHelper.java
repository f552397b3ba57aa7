/*
 * Builds and shows a bottom sheet dialog around the given content, choosing its theme, height
 * handling and translucency from bit flags in defaultStyle. When a height is given, a fixed-height
 * show listener sizes the sheet. Without one, the sheet opens fully expanded and skips the
 * collapsed state. show runs the optional slide-in callback around the dialog's show, and
 * dismissal goes to an OnDismissHandler.
 */
package app.player2;

import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import dialog.panel.OnDismissHandler;

import kotlin.jvm.functions.Function0;

import sheet.FixedHeightShowListener;

public final class BottomSheetHelper {

   public Function0 listener;
   public final BottomSheetDialog dialog;
   public final DialogSlideIn callback;
   public final Function0 onDismissAction;

   public BottomSheetHelper(Context context, LinearLayout content, DialogSlideIn callback, Integer height, Function0 onDismissAction, int defaultStyle) {
      Integer height2;
      boolean windowIsTranslucent = false;
      // Flag 16 drops the passed height so the sheet expands fully, flag 32 marks the window
      // translucent, and flag 8 selects the first style id. Example: defaultStyle 40 (8 + 32)
      // keeps the height, is translucent and uses the first style id.
      if ((defaultStyle & 16) != 0) {
         height2 = null;
      } else {
         height2 = height;
      }
      if ((defaultStyle & 32) != 0) {
         windowIsTranslucent = true;
      }
      int style;
      if ((defaultStyle & 8) != 0) {
         style = 2131952286;
      } else {
         style = 2131952285;
      }

      this.callback = callback;
      this.onDismissAction = onDismissAction;
      this.dialog = new BottomSheetDialog(context, style);
      this.dialog.setContentView(content);
      if (height2 != null) {
         int intValue = height2;
         Window window = this.dialog.getWindow();
         if (window != null) {
            window.setDimAmount(0.0F);
         }

         this.dialog.setOnShowListener(new FixedHeightShowListener(this.dialog, intValue, windowIsTranslucent));
      } else {
         Window window = this.dialog.getWindow();
         if (window != null) {
            window.setDimAmount(0.0F);
         }

         this.dialog.getBehavior().setSkipCollapsed(true);
         // State 3 is the expanded state of BottomSheetBehavior.
         this.dialog.getBehavior().setState(3);
         this.dialog.setOnShowListener(new BottomSheetShowListener(this, windowIsTranslucent));
      }

      this.dialog.setOnDismissListener(new OnDismissHandler(this, 19));
   }

   public final void dismiss() {
      this.dialog.dismiss();
   }

   public final void show() {
      BottomSheetDialog sheet = this.dialog;
      DialogSlideIn slideIn = this.callback;
      if (slideIn != null) {
         DialogSlideIn.prepareDialog(sheet);
      }

      sheet.show();
      if (slideIn != null) {
         slideIn.attach(sheet);
      }

   }
}
