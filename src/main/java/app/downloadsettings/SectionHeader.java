/*
 * Stateless header item for the download settings list; every instance equals every other and
 * hashes to the same fixed constant.
 */
package app.downloadsettings;

public final class SectionHeader implements DownloadSettingItem {

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof SectionHeader;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(2131886622);
    }

    @Override
    public final String toString() {
        return "SectionHeader(titleRes=2131886622)";
    }
}
