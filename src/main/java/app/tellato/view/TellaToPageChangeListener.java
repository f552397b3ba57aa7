/*
 * Relays every ViewPager2 page callback, with its arguments unchanged, to the navigation bar's
 * indicator, so the indicator follows the pager's scrolling and selection. The indicator is
 * fetched on each event rather than stored, so each call reaches whatever indicator the bar
 * returns at that moment.
 */
package app.tellato.view;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.pelrarix.bwandroidvideo.ui.feature.shorts.view.TellaToNavigationBar;

public final class TellaToPageChangeListener extends ViewPager2.OnPageChangeCallback {
    @NonNull
    public final TellaToNavigationBar navigationBar;

    public TellaToPageChangeListener(@NonNull final TellaToNavigationBar navigationBar) {
        this.navigationBar = navigationBar;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        this.navigationBar.getIndicator().onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int updatePayload) {
        this.navigationBar.getIndicator().onPageScrolled(position, positionOffset, updatePayload);
    }

    @Override
    public void onPageSelected(int position) {
        this.navigationBar.getIndicator().onPageSelected(position);
    }
}
