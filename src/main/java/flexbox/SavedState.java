/*
 * Parcelable holding an anchor position and offset; writeToParcel writes the two ints and CREATOR
 * is a ParcelCreator built with 24.
 */
package flexbox;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.ParcelCreator;

public final class SavedState implements Parcelable {
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator(24);
    public int mAnchorPosition;
    public int mAnchorOffset;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "SavedState{mAnchorPosition=" + this.mAnchorPosition + ", mAnchorOffset=" + this.mAnchorOffset + '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Position goes first, then offset; a reader must take them in this order.
        dest.writeInt(this.mAnchorPosition);
        dest.writeInt(this.mAnchorOffset);
    }
}
