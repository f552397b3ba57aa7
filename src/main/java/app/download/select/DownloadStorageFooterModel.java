/*
 * Immutable value for the storage footer of the download select screen, made of a status and two
 * byte counts. It is compared field by field, hashed with the usual 31-multiplier scheme and
 * printed with named fields.
 */
package app.download.select;

import androidx.annotation.NonNull;

public final class DownloadStorageFooterModel {
    @NonNull
    public final StorageStatus mode;
    public final long primaryBytes;
    public final long freeBytes;

    public DownloadStorageFooterModel(
            @NonNull final StorageStatus mode,
            final long primaryBytes,
            final long freeBytes
    ) {
        this.mode = mode;
        this.primaryBytes = primaryBytes;
        this.freeBytes = freeBytes;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DownloadStorageFooterModel)) return false;
        DownloadStorageFooterModel that = (DownloadStorageFooterModel) obj;
        // The status is compared by reference, so two instances are equal only when they hold the
        // same status object.
        return this.mode == that.mode &&
                this.primaryBytes == that.primaryBytes &&
                this.freeBytes == that.freeBytes;
    }

    @Override
    public int hashCode() {
        // mode must be non-null here, since its hashCode is called directly.
        int result = mode.hashCode();
        result = 31 * result + Long.hashCode(primaryBytes);
        result = 31 * result + Long.hashCode(freeBytes);
        return result;
    }

    @Override
    public String toString() {
        return "DownloadStorageFooterModel(" +
                "mode=" +
                mode +
                ", " +
                "primaryBytes=" +
                primaryBytes +
                ", " +
                "freeBytes=" +
                freeBytes +
                ")";
    }
}
