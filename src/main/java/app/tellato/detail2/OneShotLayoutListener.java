/*
 * Layout-change listener that removes itself on its first layout callback and then runs one panel
 * refresh chosen by its variant.
 */
package app.tellato.detail2;

import android.view.View;

import app.tellato.TellaToFeedViewHolder;

import java.util.ArrayList;

public final class OneShotLayoutListener implements View.OnLayoutChangeListener
{
    public final int variant;
    public final TellaToDetailPanel panel;

    public OneShotLayoutListener(TellaToDetailPanel panel, int variant)
    {
        this.variant = variant;
        this.panel = panel;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom)
    {
        // Variant 0 refreshes insets on each feed view holder the panel returns, and any other
        // value updates the scrim height. The listener is removed before the work runs, so later
        // layouts never repeat it.
        switch (variant) {
            case 0: {
                v.removeOnLayoutChangeListener(this);
                for (TellaToFeedViewHolder vh : (ArrayList<TellaToFeedViewHolder>) panel.getFeedViewHolders()) {
                    vh.refreshInsets();
                }

                break;
            }
            default: {
                v.removeOnLayoutChangeListener(this);
                panel.updateScrimHeight();
                break;
            }
        }
    }
}
