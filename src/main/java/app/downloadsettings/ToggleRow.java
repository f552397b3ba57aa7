/*
 * Immutable switch row item for the download settings list that pairs a setting key with its title
 * resource, checked state and group. Equality covers all four fields, so flipping checked makes a
 * new row unequal to the old one.
 */
package app.downloadsettings;


public final class ToggleRow implements DownloadSettingItem {
    public final boolean checked;
    public final DownloadGroup group;
    public final DownloadSettingKey key;
    public final int titleRes;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToggleRow)) {
            return false;
        }
        ToggleRow toggleRow = (ToggleRow) obj;
        // The key and the group are compared with ==, so each matches only when both rows hold the
        // same instance.
        return this.key == toggleRow.key && this.titleRes == toggleRow.titleRes && this.checked == toggleRow.checked && this.group == toggleRow.group;
    }

    public final int hashCode() {
        return this.group.hashCode() + ((this.key.hashCode() * 31 + Integer.hashCode(this.titleRes)) * 31 + Boolean.hashCode(this.checked)) * 31;
    }

    public final String toString() {
        return "ToggleRow(key=" + this.key + ", titleRes=" + this.titleRes + ", checked=" + this.checked + ", group=" + this.group + ")";
    }

    public ToggleRow(DownloadSettingKey key, int titleRes, boolean checked, DownloadGroup group) {
        this.key = key;
        this.titleRes = titleRes;
        this.checked = checked;
        this.group = group;
    }
}
