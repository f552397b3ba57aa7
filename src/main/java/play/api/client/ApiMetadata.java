/*
 * A parcelable wrapper around an optional ComplianceOptions, with equality and hashing on that one
 * field. writeToParcel emits a fixed marker int followed by a safe-parcel object whose field 1
 * holds the options. CreatorDispatcher kind 0 reads this back, and when the marker is absent it
 * rewinds and returns EMPTY, whose options are null.
 */
package play.api.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

import app.common.helpers.Helpers;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ApiMetadata extends AbstractSafeParcelable
{
    @NonNull
    public static final Parcelable.Creator<ApiMetadata> CREATOR;
    /**
     * The shared "no metadata" value; it equals any other ApiMetadata whose options are null.
     */
    public static final ApiMetadata EMPTY;
    public final ComplianceOptions complianceOptions;
    
    static {
        CREATOR = CreatorDispatcher.API_METADATA_CREATOR;
        EMPTY = new ApiMetadata(null);
    }
    
    public ApiMetadata(final ComplianceOptions complianceOptions) {
        this.complianceOptions = complianceOptions;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof ApiMetadata)) {
            return false;
        }
        final ApiMetadata metadata = (ApiMetadata)o;
        return Objects.equals(this.complianceOptions, metadata.complianceOptions);
    }
    
    @Override
    public int hashCode() {
        return Objects.hashCode(this.complianceOptions);
    }
    
    @Override
    public String toString() {
        return Helpers.concatStrings3("ApiMetadata(complianceOptions=", String.valueOf(this.complianceOptions), ")");
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        // Marker that tells the reader metadata follows.
        parcel.writeInt(-204102970);
        final int beginParcelHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // Field id 1 is the id the kind 0 reader looks for. With the last argument false, null
        // options write no field, and the reader then leaves them null.
        SafeParcelWriter.writeParcelable(parcel, 1, this.complianceOptions, n, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginParcelHeader);
    }
}
