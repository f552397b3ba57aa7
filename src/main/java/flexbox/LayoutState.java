/*
 * Groups the mutable values of a flexbox layout pass in public fields, with no logic beyond
 * toString.
 */
package flexbox;

public final class LayoutState {
    public int mScrollingOffset;
    public int mPosition;
    public boolean mStopped;
    public int mOffset;
    public int mFlexLinePosition;
    public int mAvailable;
    public boolean mRecycle;
    public int mLayoutDirection;
    public int mLastScrollDelta;

    @Override
    public final String toString() {
        // mItemDirection is not a field; toString always prints 1 for it.
        return "LayoutState{mAvailable=" + this.mAvailable + ", mFlexLinePosition=" + this.mFlexLinePosition + ", mPosition=" + this.mPosition + ", mOffset=" + this.mOffset + ", mScrollingOffset=" + this.mScrollingOffset + ", mLastScrollDelta=" + this.mLastScrollDelta + ", mItemDirection=" + 1 + ", mLayoutDirection=" + this.mLayoutDirection + '}';
    }

    public LayoutState() {
    }
}
