package play.api.client;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import common.ConnectionResult;
import reader.ParcelReader;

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
                final int metadataEnd = ParcelReader.readObjectHeader(parcel);
                ComplianceOptions complianceOptions = null;
                while (parcel.dataPosition() < metadataEnd) {
                    final int metadataHeader = parcel.readInt();
                    if ((char)metadataHeader != '\u0001') {
                        ParcelReader.skipField(parcel, metadataHeader);
                    }
                    else {
                        complianceOptions = (ComplianceOptions)ParcelReader.readParcelable(parcel, metadataHeader, ComplianceOptions.CREATOR);
                    }
                }
                ParcelReader.enforceEndPosition(parcel, metadataEnd);
                result = new ApiMetadata(complianceOptions);
                break;
            case 1:
                final int optionsEnd = ParcelReader.readObjectHeader(parcel);
                boolean userData = true;
                int callerProductId = 0;
                int dataOwnerProductId = 0;
                int processingReason = 0;
                while (parcel.dataPosition() < optionsEnd) {
                    final int optionsHeader = parcel.readInt();
                    switch ((char)optionsHeader) {
                        default: {
                            ParcelReader.skipField(parcel, optionsHeader);
                            continue;
                        }
                        case 1: {
                            callerProductId = ParcelReader.readInt(parcel, optionsHeader);
                            continue;
                        }
                        case 2: {
                            dataOwnerProductId = ParcelReader.readInt(parcel, optionsHeader);
                            continue;
                        }
                        case 3: {
                            processingReason = ParcelReader.readInt(parcel, optionsHeader);
                            continue;
                        }
                        case 4: {
                            userData = ParcelReader.readBoolean(parcel, optionsHeader);
                            continue;
                        }
                    }
                }
                ParcelReader.enforceEndPosition(parcel, optionsEnd);
                result = new ComplianceOptions(callerProductId, dataOwnerProductId, processingReason, userData);
                break;
            case 2:
                final int scopeEnd = ParcelReader.readObjectHeader(parcel);
                String scopeName = null;
                int scopeVersion = 0;
                while (parcel.dataPosition() < scopeEnd) {
                    final int scopeHeader = parcel.readInt();
                    final char scopeFieldId = (char)scopeHeader;
                    if (scopeFieldId != '\u0001') {
                        if (scopeFieldId != '\u0002') {
                            ParcelReader.skipField(parcel, scopeHeader);
                        }
                        else {
                            scopeName = ParcelReader.readString(parcel, scopeHeader);
                        }
                    }
                    else {
                        scopeVersion = ParcelReader.readInt(parcel, scopeHeader);
                    }
                }
                ParcelReader.enforceEndPosition(parcel, scopeEnd);
                result = new Scope(scopeVersion, scopeName);
                break;
            default:
                final int statusEnd = ParcelReader.readObjectHeader(parcel);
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
                                    ParcelReader.skipField(parcel, statusHeader);
                                }
                                else {
                                    connectionResult = (ConnectionResult)ParcelReader.readParcelable(parcel, statusHeader, ConnectionResult.CREATOR);
                                }
                            }
                            else {
                                pendingIntent = (PendingIntent)ParcelReader.readParcelable(parcel, statusHeader, PendingIntent.CREATOR);
                            }
                        }
                        else {
                            statusMessage = ParcelReader.readString(parcel, statusHeader);
                        }
                    }
                    else {
                        statusCode = ParcelReader.readInt(parcel, statusHeader);
                    }
                }
                ParcelReader.enforceEndPosition(parcel, statusEnd);
                result = new Status(statusCode, statusMessage, pendingIntent, connectionResult);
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
