/*
 * Row holder that sets the row's height from two dimension resources: a base divider size minus an
 * optional in-section spacing.
 */
package app.home2;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class HomeRowViewHolder extends RecyclerView.ViewHolder {
   public static final int NO_SPACING = 0;


   public HomeRowViewHolder(View itemView) {
      super(itemView);
   }

   // Sets the row height to the base divider dimen minus the in-section spacing dimen.
   public final void applyTrailingSpacing(int baseDimenRes, int spacingDimenRes) {
      Resources resources = this.itemView.getResources();
      int spacing;
      // A resource id of 0 means no spacing, and the resource lookup is skipped.
      if(spacingDimenRes == NO_SPACING) {
         spacing = NO_SPACING;
      } else {
         spacing = resources.getDimensionPixelSize(spacingDimenRes);
      }

      int base = resources.getDimensionPixelSize(baseDimenRes);
      // Spacing larger than the base would make the height negative, so it is rejected with an
      // exception.
      if(spacing > base) {
         String message = "分区内行距(" + spacing + " px)不得大于分隔基准(" + base + " px):见 HomeListRows.trailingDimenOf 的硬约束";
         throw new IllegalArgumentException(message.toString());
      } else {
         int height = base - spacing;
         ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
         // Params are rewritten only when the height differs, which avoids a needless layout pass,
         // and views without params are left alone. For example, base 24px and spacing 8px give
         // 16px.
         if(layoutParams != null && layoutParams.height != height) {
            layoutParams.height = height;
            this.itemView.setLayoutParams(layoutParams);
         }

      }
   }
}
