package play.api.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

import app.common.helpers.Helpers;
import parcelable.BaseParcelable;
import app.support.AppHelpers;

/**
 * Four values written as tagged fields 1 to 4, which CreatorDispatcher kind 1 reads back.
 */
public final class ComplianceOptions extends BaseParcelable
{
    @NonNull
    public static final Parcelable.Creator<ComplianceOptions> CREATOR;
    public final int callerProductId;
    public final int dataOwnerProductId;
    public final boolean isUserData;
    public final int processingReason;
    
    static {
        // Kind 1 selects the ComplianceOptions branch of CreatorDispatcher.
        CREATOR = new CreatorDispatcher(1);
    }
    
    /**
     * Parameters put processingReason before isUserData, which differs from the field declaration
     * order.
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
        // Hashes the same four fields that equals compares, keeping both consistent.
        return Arrays.hashCode(new Object[] { this.callerProductId, this.dataOwnerProductId, this.processingReason, this.isUserData });
    }
    
    @Override
    public String toString() {
        return Helpers.appendBoolString(new StringBuilder("ComplianceOptions{callerProductId=").append(this.callerProductId).append(", dataOwnerProductId=").append(this.dataOwnerProductId).append(", processingReason=").append(this.processingReason).append(", isUserData="), this.isUserData, "}");
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        final int beginParcelHeader = AppHelpers.beginParcelHeader(parcel, 20293);
        // Each id gets a header with value 4, followed by one int.
        AppHelpers.writeHeaderWithValue(parcel, 1, 4);
        parcel.writeInt(this.callerProductId);
        AppHelpers.writeHeaderWithValue(parcel, 2, 4);
        parcel.writeInt(this.dataOwnerProductId);
        AppHelpers.writeHeaderWithValue(parcel, 3, 4);
        parcel.writeInt(this.processingReason);
        AppHelpers.writeHeaderWithValue(parcel, 4, 4);
        // The boolean goes out as int 1 or 0, and the reader defaults it to true if field 4 is
        // missing.
        parcel.writeInt((int)(this.isUserData ? 1 : 0));
        AppHelpers.endParcelHeader(parcel, beginParcelHeader);
    }
}
