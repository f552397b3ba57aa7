/*
 * Immutable pair of a theme list and a default theme id, with value equality and hashing over both
 * fields.
 */
package playlist;

import app.common.helpers.Helpers;
import java.util.ArrayList;

public final class PlaylistThemes {
    public final int defaultThemeId;
    public final ArrayList themes;

    public PlaylistThemes(ArrayList themes, int defaultThemeId) {
        this.themes = themes;
        this.defaultThemeId = defaultThemeId;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (this != obj) {
            if (obj instanceof PlaylistThemes) {
                PlaylistThemes playlistThemes = (PlaylistThemes)obj;
                // Lists compare element-wise and in order; a null themes list on this side throws
                // NullPointerException.
                if (this.themes.equals(playlistThemes.themes)
                        && this.defaultThemeId == playlistThemes.defaultThemeId) {
                    return true;
                }

                return false;
            }

            equal = false;
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        // For example, an empty list (hash 1) with default id 3 gives 1 * 31 + 3 = 34.
        return (this.themes.hashCode() * 31 + Integer.hashCode(this.defaultThemeId));
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("PlaylistThemes(themes=");
        stringBuilder.append(this.themes).append(", defaultThemeId=");
        // The builder already holds the themes and label; the helper receives it with the id and
        // closing parenthesis, and its return value is the result.
        return Helpers.INSTANCE.appendIntString(stringBuilder, this.defaultThemeId, ")");
    }
}
