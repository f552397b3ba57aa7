/*
 * Steps a decaying fling on the scroll view, one elapsed-time value at a time. Each call turns
 * elapsed time into a position along the fling through the decay curve. While the position stays
 * inside [0, maxOffset], the view just scrolls there. Once the position passes an edge, the view
 * is pinned to that edge, its scroller is released, and the remaining speed and overshoot go to
 * the view's overscroll handler as a fling.
 */
package app.overscroll;

import com.pelrarix.bwandroidvideo.ui.common.scroll.IosNestedScrollView;

import kotlin.jvm.functions.Function1;

public final class EdgeScrollAction implements Function1 {
    public final int startOffset;
    public final int range;
    public final DecayInterpolator interpolator;
    public final int duration;
    public final int maxOffset;
    public final IosNestedScrollView scrollView;
    public final int velocity;

    public EdgeScrollAction(int startOffset, int range, DecayInterpolator interpolator, int duration, int maxOffset, IosNestedScrollView scrollView, int velocity) {
        this.startOffset = startOffset;
        this.range = range;
        this.interpolator = interpolator;
        this.duration = duration;
        this.maxOffset = maxOffset;
        this.scrollView = scrollView;
        this.velocity = velocity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        float overshoot;
        float elapsed = ((Float) obj).floatValue();
        EdgeSide edgeSide = null;
        IosNestedScrollView iosNestedScrollView = this.scrollView;
        // The fraction elapsed/duration is shaped by the interpolator and scaled by range from
        // startOffset. Example: start 500, range 1000, shaped 0.8 gives 1300.
        float position = (this.interpolator.getInterpolation(elapsed / ((float) this.duration)) * this.range) + this.startOffset;
        int maxOffset = this.maxOffset;
        // Past the top gives TOP and past maxOffset gives BOTTOM. A position inside the range
        // leaves edgeSide null, which selects a plain scroll.
        if (position < 0.0f) {
            edgeSide = EdgeSide.TOP;
        } else if (position > maxOffset) {
            edgeSide = EdgeSide.BOTTOM;
        }
        if (edgeSide == null) {
            iosNestedScrollView.scrollTo(0, kotlin.math.MathKt.roundToInt(position));
        } else {
            if (edgeSide == EdgeSide.TOP) {
                overshoot = -position;
            } else {
                // Continuing the example with maxOffset 1200, position 1300 gives an overshoot of
                // 100.
                overshoot = position - maxOffset;
            }
            // Pins to 0 for the top edge or to maxOffset for the bottom, so the overshoot appears
            // only through the handler and never as content scroll.
            iosNestedScrollView.scrollTo(0, edgeSide != EdgeSide.TOP ? maxOffset : 0);
            iosNestedScrollView.scroller.release();
            PullRefreshController pullRefreshController = iosNestedScrollView.overscrollHandler;
            if (pullRefreshController != null) {
                float speed = Math.abs((float) this.velocity);
                // The fling speed is the absolute start velocity times 0.998^elapsed. For example,
                // elapsed 100 keeps about 82% of it.
                double decay = Math.pow(DecayInterpolator.DECAY_RATE, (double) elapsed);
                pullRefreshController.fling(edgeSide, speed * ((float) decay), overshoot);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
