/*
 * Pairs two float triples as one Parcel value, nesting each one inside its own numbered field of
 * an outer header-framed block. Equality defers to CastUtils.equal for each side, and the hash is
 * Arrays.hashCode over both sides, which counts a null side as 0.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import app.castcore.CastUtils;
import app.parcel.ParcelableBase;
import app.state.ParcelCreator;
import app.support.AppHelpers;

public final class PairParcelable extends ParcelableBase {

    public static final Parcelable.Creator<PairParcelable> CREATOR = new ParcelCreator(3);
    public final FloatTripleParcelable first;
    public final FloatTripleParcelable second;

    public PairParcelable(FloatTripleParcelable first, FloatTripleParcelable second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PairParcelable)) {
            return false;
        }
        PairParcelable pairParcelable = (PairParcelable) obj;
        return CastUtils.equal(this.first, pairParcelable.first) && CastUtils.equal(this.second, pairParcelable.second);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.first, this.second});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int iBeginParcelHeader = AppHelpers.beginParcelHeader(parcel, 20293);
        // Field ids 2 and 3 fix the order as first then second, and the flags argument is passed
        // on to each nested write.
        AppHelpers.writeParcelableField(parcel, 2, this.first, i);
        AppHelpers.writeParcelableField(parcel, 3, this.second, i);
        AppHelpers.endParcelHeader(parcel, iBeginParcelHeader);
    }
}
