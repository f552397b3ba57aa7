/*
 * ViewPager2 callback that passes each newly selected page position to its owner's
 * SeriesSheet.updateScrollForTab.
 */
package app.player2;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeForwarder extends ViewPager2.OnPageChangeCallback {

   public final SeriesSheet owner;

   public PageChangeForwarder(SeriesSheet owner) {
      super();
      this.owner = owner;
   }

   @Override
   public void onPageSelected(int position) {
      owner.updateScrollForTab(position);
   }
}
