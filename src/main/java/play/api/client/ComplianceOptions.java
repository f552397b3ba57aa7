/*
 * An immutable parcelable value of three ints and a boolean, with equality, hashing and toString
 * over all four fields. writeToParcel writes them as safe-parcel fields 1 to 4 inside one object
 * header. CreatorDispatcher kind 1 reads them back by those ids and skips unknown ids, and the
 * object nests inside ApiMetadata as that class's field 1.
 */
package play.api.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

import app.common.helpers.Helpers;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ComplianceOptions extends AbstractSafeParcelable
{
    @NonNull
    public static final Parcelable.Creator<ComplianceOptions> CREATOR;
    public final int callerProductId;
    public final int dataOwnerProductId;
    public final boolean isUserData;
    public final int processingReason;
    
    static {
        CREATOR = new CreatorDispatcher(1);
    }
    
    /**
     * Arguments come in the order caller, data owner, reason, user-data flag, which matches the
     * parcel field ids 1 to 4 rather than the order the fields are declared in.
     */
    public ComplianceOptions(final int callerProductId, final int dataOwnerProductId, final int processingReason, final boolean isUserData) {
        this.callerProductId = callerProductId;
        this.dataOwnerProductId = dataOwnerProductId;
        this.processingReason = processingReason;
        this.isUserData = isUserData;
    }
    
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ComplianceOptions)) {
            return false;
        }
        o = (ComplianceOptions)o;
        return this.callerProductId == ((ComplianceOptions)o).callerProductId && this.dataOwnerProductId == ((ComplianceOptions)o).dataOwnerProductId && this.processingReason == ((ComplianceOptions)o).processingReason && this.isUserData == ((ComplianceOptions)o).isUserData;
    }
    
    @Override
    public int hashCode() {
        // Boxes the four values into an array so equal objects hash alike; two instances built
        // with (1, 2, 3, true) return the same code.
        return Arrays.hashCode(new Object[] { this.callerProductId, this.dataOwnerProductId, this.processingReason, this.isUserData });
    }
    
    @Override
    public String toString() {
        return Helpers.appendBoolString(new StringBuilder("ComplianceOptions{callerProductId=").append(this.callerProductId).append(", dataOwnerProductId=").append(this.dataOwnerProductId).append(", processingReason=").append(this.processingReason).append(", isUserData="), this.isUserData, "}");
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        final int beginParcelHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.callerProductId);
        SafeParcelWriter.writeInt(parcel, 2, this.dataOwnerProductId);
        SafeParcelWriter.writeInt(parcel, 3, this.processingReason);
        // If a parcel lacks field 4, the reader defaults isUserData to true, while a missing int
        // field reads back as 0.
        SafeParcelWriter.writeBoolean(parcel, 4, this.isUserData);
        SafeParcelWriter.finishObjectHeader(parcel, beginParcelHeader);
    }
}
