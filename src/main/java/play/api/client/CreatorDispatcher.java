package play.api.client;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CreatorDispatcher implements Parcelable.Creator {
    public final int kind;
    public static final CreatorDispatcher API_METADATA_CREATOR;
    
    public CreatorDispatcher(int kind) {
        this.kind = kind;
    }
    
    static {
        API_METADATA_CREATOR = new CreatorDispatcher(0);
    }
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Object result;
        switch (this.kind) {
            case 0:
                final int dataPosition = parcel.dataPosition();
                // Without the marker int the parcel holds no metadata.
                if (parcel.readInt() != -204102970) {
                    parcel.setDataPosition(dataPosition - 4);
                    result = ApiMetadata.EMPTY;
                    break;
                }
                final int metadataEnd = SafeParcelReader.validateObjectHeader(parcel);
                ComplianceOptions complianceOptions = null;
                while (parcel.dataPosition() < metadataEnd) {
                    final int metadataHeader = parcel.readInt();
                    if ((char)metadataHeader != '\u0001') {
                        SafeParcelReader.skipUnknownField(parcel, metadataHeader);
                    }
                    else {
                        complianceOptions = SafeParcelReader.createParcelable(parcel, metadataHeader, ComplianceOptions.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, metadataEnd);
                result = new ApiMetadata(complianceOptions);
                break;
            case 1:
                final int optionsEnd = SafeParcelReader.validateObjectHeader(parcel);
                boolean userData = true;
                int callerProductId = 0;
                int dataOwnerProductId = 0;
                int processingReason = 0;
                while (parcel.dataPosition() < optionsEnd) {
                    final int optionsHeader = parcel.readInt();
                    switch ((char)optionsHeader) {
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, optionsHeader);
                            continue;
                        }
                        case 1: {
                            callerProductId = SafeParcelReader.readInt(parcel, optionsHeader);
                            continue;
                        }
                        case 2: {
                            dataOwnerProductId = SafeParcelReader.readInt(parcel, optionsHeader);
                            continue;
                        }
                        case 3: {
                            processingReason = SafeParcelReader.readInt(parcel, optionsHeader);
                            continue;
                        }
                        case 4: {
                            userData = SafeParcelReader.readBoolean(parcel, optionsHeader);
                            continue;
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, optionsEnd);
                result = new ComplianceOptions(callerProductId, dataOwnerProductId, processingReason, userData);
                break;
            case 2:
                final int scopeEnd = SafeParcelReader.validateObjectHeader(parcel);
                String scopeName = null;
                int scopeVersion = 0;
                while (parcel.dataPosition() < scopeEnd) {
                    final int scopeHeader = parcel.readInt();
                    final char scopeFieldId = (char)scopeHeader;
                    if (scopeFieldId != '\u0001') {
                        if (scopeFieldId != '\u0002') {
                            SafeParcelReader.skipUnknownField(parcel, scopeHeader);
                        }
                        else {
                            scopeName = SafeParcelReader.createString(parcel, scopeHeader);
                        }
                    }
                    else {
                        scopeVersion = SafeParcelReader.readInt(parcel, scopeHeader);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, scopeEnd);
                // The library keeps its versioned constructor package-private; every scope it writes is
                // version 1, which the public constructor sets.
                result = new Scope(scopeName);
                break;
            default:
                final int statusEnd = SafeParcelReader.validateObjectHeader(parcel);
                String statusMessage = null;
                ConnectionResult connectionResult = null;
                int statusCode = 0;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < statusEnd) {
                    final int statusHeader = parcel.readInt();
                    final char statusFieldId = (char)statusHeader;
                    if (statusFieldId != '\u0001') {
                        if (statusFieldId != '\u0002') {
                            if (statusFieldId != '\u0003') {
                                if (statusFieldId != '\u0004') {
                                    SafeParcelReader.skipUnknownField(parcel, statusHeader);
                                }
                                else {
                                    connectionResult = SafeParcelReader.createParcelable(parcel, statusHeader, ConnectionResult.CREATOR);
                                }
                            }
                            else {
                                pendingIntent = SafeParcelReader.createParcelable(parcel, statusHeader, PendingIntent.CREATOR);
                            }
                        }
                        else {
                            statusMessage = SafeParcelReader.createString(parcel, statusHeader);
                        }
                    }
                    else {
                        statusCode = SafeParcelReader.readInt(parcel, statusHeader);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, statusEnd);
                // The library keeps its four-value constructor package-private; with a connection result the
                // public one takes the resolution from it.
                result = connectionResult != null ? new Status(connectionResult, statusMessage, statusCode) : new Status(statusCode, statusMessage, pendingIntent);
                break;
        }
        return result;
    }
    
    @Override
    public final Object[] newArray(final int n) {
        Object[] array;
        switch (this.kind) {
            default: {
                array = new Status[n];
                break;
            }
            case 2: {
                array = new Scope[n];
                break;
            }
            case 1: {
                array = new ComplianceOptions[n];
                break;
            }
            case 0: {
                array = new ApiMetadata[n];
                break;
            }
        }
        return array;
    }
}
