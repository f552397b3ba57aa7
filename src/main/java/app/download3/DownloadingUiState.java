/*
 * Immutable snapshot of the downloading screen. Its equals, hashCode and toString are value-based
 * over all seven fields, so two snapshots built from equal contents compare equal and hash alike.
 */
package app.download3;


import app.download.select.DownloadStorageFooterModel;

import java.util.ArrayList;

public final class DownloadingUiState {
    public final boolean allSelected;
    public final BulkAction bulkAction;
    public final int concurrentCount;
    public final boolean isEditing;
    public final int selectedCount;
    public final DownloadStorageFooterModel storage;
    /**
     * Raw ArrayList kept as the reference passed in. Its equality depends on the elements' own
     * equals.
     */
    public final ArrayList rows;

    /**
     * Parameter order differs from field order: i is concurrentCount, z is isEditing, i2 is
     * selectedCount, z2 is allSelected.
     */
    public DownloadingUiState(ArrayList list, BulkAction bulkAction, int i, boolean z, int i2, boolean z2, DownloadStorageFooterModel downloadStorageFooterModel) {
        this.rows = list;
        this.bulkAction = bulkAction;
        this.concurrentCount = i;
        this.isEditing = z;
        this.selectedCount = i2;
        this.allSelected = z2;
        this.storage = downloadStorageFooterModel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadingUiState)) {
            return false;
        }
        DownloadingUiState downloadingUiState = (DownloadingUiState) obj;
        // rows and storage must be non-null because equals dereferences them directly. hashCode
        // additionally needs bulkAction non-null.
        if (!this.rows.equals(downloadingUiState.rows)) {
            return false;
        }
        if (this.bulkAction != downloadingUiState.bulkAction) {
            return false;
        }
        if (this.concurrentCount != downloadingUiState.concurrentCount) {
            return false;
        }
        if (this.isEditing != downloadingUiState.isEditing) {
            return false;
        }
        if (this.selectedCount != downloadingUiState.selectedCount) {
            return false;
        }
        if (this.allSelected != downloadingUiState.allSelected) {
            return false;
        }
        return this.storage.equals(downloadingUiState.storage);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order from rows to storage, multiplying the running
        // value by 31 before adding each next hash. A change in any single field therefore usually
        // changes the result.
        return this.storage.hashCode() + (((((this.bulkAction.hashCode() + (this.rows.hashCode() * 31)) * 31 + Integer.hashCode(this.concurrentCount)) * 31 + Boolean.hashCode(this.isEditing)) * 31 + Integer.hashCode(this.selectedCount)) * 31 + Boolean.hashCode(this.allSelected)) * 31;
    }

    @Override
    public final String toString() {
        return "DownloadingUiState(rows=" + this.rows + ", bulkAction=" + this.bulkAction + ", concurrentCount=" + this.concurrentCount + ", isEditing=" + this.isEditing + ", selectedCount=" + this.selectedCount + ", allSelected=" + this.allSelected + ", storage=" + this.storage + ")";
    }
}
