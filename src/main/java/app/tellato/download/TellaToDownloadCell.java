/*
 * Immutable value for one download cell, holding an index, a number, a current flag and a status.
 * Equality, hash and text cover all four fields in that order, so two cells with the same values
 * are interchangeable.
 */
package app.tellato.download;

public final class TellaToDownloadCell {
    public final int index;
    public final int number;
    public final boolean isCurrent;
    public final DownloadCellStatus status;

    public TellaToDownloadCell(int index, int number, boolean isCurrent, DownloadCellStatus status) {
        this.index = index;
        this.number = number;
        this.isCurrent = isCurrent;
        this.status = status;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TellaToDownloadCell)) {
            return false;
        }
        TellaToDownloadCell other = (TellaToDownloadCell) o;
        if (index != other.index) {
            return false;
        }
        if (number != other.number) {
            return false;
        }
        if (isCurrent != other.isCurrent) {
            return false;
        }
        // status is compared with ==, so cells match only when they hold the same status object.
        return status == other.status;
    }

    @Override
    public final int hashCode() {
        // The hash uses the 31 multiplier in field order. For index 0, number 1 and isCurrent
        // true, it reaches ((0*31+1)*31+1231)*31 = 39122 before status.hashCode() is added.
        int result = Integer.hashCode(index) * 31;
        int combined = ((((result) + Integer.hashCode(number)) * 31) + Boolean.hashCode(isCurrent)) * 31;
        // status must be non-null here.
        return status.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return "TellaToDownloadCell(index=" + index + ", number=" + number + ", isCurrent=" + isCurrent + ", status=" + status + ")";
    }
}
