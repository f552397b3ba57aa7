/*
 * Immutable state for a download view: the segment list, the selected segment index, the cells, an
 * all-selected flag, a selected count and a ready flag. Equality and hashing cover every field in
 * declaration order. segments and cells are compared through their own equals, so states built
 * from equal lists are equal. toString names each field in the same order.
 */
package app.tellato.download;

import java.util.ArrayList;
import java.util.List;

import app.common.helpers.Helpers;

public final class TellaToDownloadViewState {
    /**
     * Declared as Object, but only ever assigned the constructor's List.
     */
    public final Object segments;
    public final int selectedSegment;
    public final ArrayList cells;
    public final boolean allSelected;
    public final int selectedCount;
    public final boolean ready;
    public TellaToDownloadViewState(List segments, int selectedSegment, ArrayList cells, boolean allSelected, int selectedCount, boolean ready) {
        this.segments = segments;
        this.selectedSegment = selectedSegment;
        this.cells = cells;
        this.allSelected = allSelected;
        this.selectedCount = selectedCount;
        this.ready = ready;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TellaToDownloadViewState)) {
            return false;
        }
        TellaToDownloadViewState other = (TellaToDownloadViewState) o;
        // segments and cells must be non-null, because equals and hashCode call their methods
        // directly.
        if (!segments.equals(other.segments)) {
            return false;
        }
        if (selectedSegment != other.selectedSegment) {
            return false;
        }
        if (!cells.equals(other.cells)) {
            return false;
        }
        if (allSelected != other.allSelected) {
            return false;
        }
        if (selectedCount != other.selectedCount) {
            return false;
        }
        return ready == other.ready;
    }

    @Override
    public final int hashCode() {
        // With empty lists (hash 1 each), index 0, both flags false and count 0, the steps give
        // 31, 961, 29822, 962829, 29847699, and finally 29848936.
        int result = segments.hashCode() * 31;
        int withSegment = ((result) + Integer.hashCode(selectedSegment)) * 31;
        int withSelected = (((cells.hashCode() + withSegment) * 31) + Boolean.hashCode(allSelected)) * 31;
        int withCount = ((withSelected) + Integer.hashCode(selectedCount)) * 31;
        return Boolean.hashCode(ready) + withCount;
    }

    @Override
    public final String toString() {
        // All fields except ready are appended here. The helper receives the builder, ready and
        // the closing parenthesis.
        return Helpers.INSTANCE.appendBoolString(new StringBuilder("TellaToDownloadViewState(segments=").append(segments)
                .append(", selectedSegment=").append(selectedSegment).append(", cells=").append(cells).append(", allSelected=").append(allSelected)
                .append(", selectedCount=").append(selectedCount).append(", ready="), ready, ")");
    }
}
