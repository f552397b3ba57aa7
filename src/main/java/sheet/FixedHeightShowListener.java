package sheet;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelrarix.bwandroidvideo.R;

/** Gives a shown bottom sheet a fixed height, opened fully, as BottomSheetHelper asks. */
public final class FixedHeightShowListener implements DialogInterface.OnShowListener {

   private final BottomSheetDialog dialog;
   private final int height;
   private final boolean draggable;

   public FixedHeightShowListener(BottomSheetDialog dialog, int height, boolean draggable) {
      this.dialog = dialog;
      this.height = height;
      this.draggable = draggable;
   }

   @Override
   public void onShow(DialogInterface di) {
      FrameLayout sheet = this.dialog.findViewById(R.id.design_bottom_sheet);
      if (sheet == null) {
         return;
      }
      ViewGroup.LayoutParams params = sheet.getLayoutParams();
      params.height = this.height;
      sheet.setLayoutParams(params);
      BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(sheet);
      behavior.setPeekHeight(this.height);
      behavior.setSkipCollapsed(true);
      behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      behavior.setDraggable(this.draggable);
   }
}
