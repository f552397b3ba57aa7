/*
 * Immutable list item for the download settings screen that carries a concurrent download count
 * and the group it belongs to. Two rows are equal when both the count and the group match.
 */
package app.downloadsettings;


public final class PushRow implements DownloadSettingItem {
    public final int concurrentCount;
    public final DownloadGroup group;

    public PushRow(int concurrentCount, DownloadGroup group) {
        this.concurrentCount = concurrentCount;
        this.group = group;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PushRow)) {
            return false;
        }
        PushRow pushRow = (PushRow) obj;
        pushRow.getClass();
        // The group is compared with ==, so it matches only when both rows hold the same group
        // instance.
        return this.concurrentCount == pushRow.concurrentCount && this.group == pushRow.group;
    }

    @Override
    public final int hashCode() {
        // The fixed constant that toString labels titleRes is mixed in with the count and group
        // hashes; because it is the same for every row, the hash stays consistent with equals.
        return this.group.hashCode() + (Integer.hashCode(2131886617) * 31 + Integer.hashCode(this.concurrentCount)) * 31;
    }

    @Override
    public final String toString() {
        return "PushRow(titleRes=2131886617, concurrentCount=" + this.concurrentCount + ", group=" + this.group + ")";
    }
}
