/*
 * Immutable holder of three floats that writes itself into a Parcel as a header-framed block with
 * one numbered field per value. Equality compares the three floats with ==, and the hash combines
 * their boxed forms in the same order.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import app.parcel.ParcelableBase;
import app.state.ParcelCreator;
import app.support.AppHelpers;

public final class FloatTripleParcelable extends ParcelableBase {

    public static final Parcelable.Creator<FloatTripleParcelable> CREATOR = new ParcelCreator(2);
    public final float valueA;
    public final float valueB;
    public final float valueC;

    public FloatTripleParcelable(float valueA, float valueB, float valueC) {
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloatTripleParcelable)) {
            return false;
        }
        FloatTripleParcelable floatTripleParcelable = (FloatTripleParcelable) obj;
        return this.valueA == floatTripleParcelable.valueA && this.valueB == floatTripleParcelable.valueB && this.valueC == floatTripleParcelable.valueC;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.valueA), Float.valueOf(this.valueB), Float.valueOf(this.valueC)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position marks the start of the block, and endParcelHeader needs it to
        // close the block, so every field write must sit between the two calls.
        int iBeginParcelHeader = AppHelpers.beginParcelHeader(parcel, 20293);
        // Each float is preceded by a header with its field id (2, 3 or 4) and a size of 4 bytes,
        // the width of a float.
        AppHelpers.writeHeaderWithValue(parcel, 2, 4);
        parcel.writeFloat(this.valueA);
        AppHelpers.writeHeaderWithValue(parcel, 3, 4);
        parcel.writeFloat(this.valueB);
        AppHelpers.writeHeaderWithValue(parcel, 4, 4);
        parcel.writeFloat(this.valueC);
        AppHelpers.endParcelHeader(parcel, iBeginParcelHeader);
    }
}
