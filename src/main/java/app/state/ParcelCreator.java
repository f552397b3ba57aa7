/*
 * Rebuilds parcelables from a Parcel. createFromParcel switches on kind to one of four readers:
 * two walk safe-parcel field headers, two read a fixed run of plain values. newArray uses the same
 * kind-to-type mapping. kind is the only state, so one instance can serve any number of reads.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import app.ads.FloatTripleParcelable;
import app.ads.PairParcelable;
import flexbox.FlexLayoutParams;
import flexbox.SavedState;

/**
 * Parcel creators of several parcelables; kind picks the type. Each branch reads the fields in
 * the order that type's writeToParcel writes them.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Set at construction. Values 2, 3 and 23 have their own branch; every other value falls to
     * the SavedState branch in both methods.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 2: {
                // Safe-parcel object: fields 2 to 4 are the three floats; unknown ids are skipped.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // A field absent from the parcel leaves its value at 0.
                float a = 0f;
                float b = 0f;
                float c = 0f;
                // end is the offset just past this object's payload, from validateObjectHeader;
                // reading stops there.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The low 16 bits of a safe-parcel header hold the field id, which this char
                    // cast keeps; the upper bits describe the field's size.
                    switch ((char) header) {
                        case 2: a = SafeParcelReader.readFloat(parcel, header); break;
                        case 3: b = SafeParcelReader.readFloat(parcel, header); break;
                        case 4: c = SafeParcelReader.readFloat(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                // Fails with a parse exception unless reading stopped exactly at end, for example
                // when a field ran past the object.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new FloatTripleParcelable(a, b, c);
            }
            case 3: {
                // Safe-parcel object: fields 2 and 3 are the nested triples, absent when null.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                FloatTripleParcelable first = null;
                FloatTripleParcelable second = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2: first = SafeParcelReader.createParcelable(parcel, header, FloatTripleParcelable.CREATOR); break;
                        case 3: second = SafeParcelReader.createParcelable(parcel, header, FloatTripleParcelable.CREATOR); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new PairParcelable(first, second);
            }
            case 23: {
                // The sizes given here are overwritten by the last two reads below.
                FlexLayoutParams params = new FlexLayoutParams(0, 0);
                params.flexGrow = parcel.readFloat();
                params.flexShrink = parcel.readFloat();
                params.alignSelf = parcel.readInt();
                params.flexBasisPercent = parcel.readFloat();
                params.minWidth = parcel.readInt();
                params.minHeight = parcel.readInt();
                params.maxWidth = parcel.readInt();
                params.maxHeight = parcel.readInt();
                // wrapBefore travels as one byte; any nonzero value reads as true.
                params.wrapBefore = parcel.readByte() != 0;
                // All four margins are ints, so reading them out of order (bottom, left, right,
                // top) would swap values without any error.
                params.bottomMargin = parcel.readInt();
                params.leftMargin = parcel.readInt();
                params.rightMargin = parcel.readInt();
                params.topMargin = parcel.readInt();
                params.height = parcel.readInt();
                params.width = parcel.readInt();
                return params;
            }
            default: {
                // Anchor position first, then anchor offset.
                SavedState state = new SavedState();
                state.mAnchorPosition = parcel.readInt();
                state.mAnchorOffset = parcel.readInt();
                return state;
            }
        }
    }

    @Override
    public Object[] newArray(int size) {
        // Must keep the same kind-to-type mapping as createFromParcel, so that kind 23 yields a
        // FlexLayoutParams array.
        switch (this.kind) {
            case 2:
                return new FloatTripleParcelable[size];
            case 3:
                return new PairParcelable[size];
            case 23:
                return new FlexLayoutParams[size];
            default:
                return new SavedState[size];
        }
    }
}
