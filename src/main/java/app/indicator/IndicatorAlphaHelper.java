/*
 * Shows or hides a navigator's pager indicator per page, using one Boolean flag per page index,
 * where true means hidden. The enabled flag is computed once, in the constructor. If no page is
 * flagged, applyAlpha does nothing. Otherwise each call cancels any animation on the tracked view
 * and sets the indicator's alpha to 0 or 1 immediately.
 */
package app.indicator;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.Iterator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public final class IndicatorAlphaHelper {
    public View animatingView;
    public final ArrayList flags;
    public final boolean enabled;
    public final CommonNavigator navigator;
    public int lastIndex = -1;

    public IndicatorAlphaHelper(CommonNavigator commonNavigator, ArrayList arrayList) {
        this.navigator = commonNavigator;
        // The caller's list itself is kept. Later changes to it affect applyAlpha, but enabled is
        // not recomputed.
        this.flags = arrayList;
        // Only active when at least one page hides the indicator.
        boolean anyHidden = false;
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            // Unboxing throws NullPointerException if the list holds a null.
            if ((Boolean) iterator.next()) {
                anyHidden = true;
                break;
            }
        }
        this.enabled = anyHidden;
    }

    public final void applyAlpha(int index) {
        if (this.enabled) {
            View view = this.animatingView;
            if (view != null) {
                ViewPropertyAnimator animate = view.animate();
                if (animate != null) {
                    animate.cancel();
                }
            }
            // The reference is dropped after cancelling, so the next call cancels nothing unless
            // animatingView is set again.
            this.animatingView = null;
            IPagerIndicator pagerIndicator = this.navigator.getPagerIndicator();
            // An indicator that is not a View is left untouched.
            if (pagerIndicator instanceof View) {
                ArrayList flags = this.flags;
                // Out-of-range indexes, such as -1, count as not hidden, so the indicator shows at
                // alpha 1.
                boolean hidden = (Boolean) (index >= 0 && index < flags.size() ? flags.get(index) : Boolean.FALSE);
                ((View) pagerIndicator).setAlpha(hidden ? 0.0f : 1.0f);
            }
        }
    }
}
