/*
 * ViewPager2 callback that reapplies the controller's offset whenever a page is selected,
 * whichever page it is.
 */
package app.promo;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final DetailPromoController owner;

    public PageChangeListener(DetailPromoController owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageSelected(int i) {
        owner.applyOffset();
    }
}
