/*
 * A one-shot layout listener: on the next layout of the view it is attached to, it unregisters
 * itself and applies the pending scroll to the RecyclerView, animated or not.
 */
package app.home.channel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import type.enhancement.PendingScroll;

public final class ScrollOnLayoutListener implements View.OnLayoutChangeListener {
    public final PendingScroll helper;
    public final RecyclerView recyclerView;
    public final boolean animate;

    public ScrollOnLayoutListener(PendingScroll pendingScroll, RecyclerView recyclerView, boolean z) {
        this.helper = pendingScroll;
        this.recyclerView = recyclerView;
        this.animate = z;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // Unregistering before scrolling makes the scroll run only once, even if later layout
        // passes happen.
        view.removeOnLayoutChangeListener(this);
        PendingScroll.apply(this.recyclerView, this.animate);
    }
}
