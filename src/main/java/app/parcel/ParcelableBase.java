package app.parcel;

import android.os.Parcelable;

/** Base of the safe-parcel values: they hold no file descriptors, so describeContents is 0. */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
