/*
 * Immutable snapshot of one playlist-square page: banners, themes with a default theme id, theme
 * cards, categories with a default category id, and playlists. equals compares all seven fields,
 * the lists through ArrayList.equals and the ids by value. hashCode folds the same seven fields
 * with multiplier 31, and toString lists them in constructor order. Lists are stored as passed, so
 * a null list makes equals and hashCode throw NullPointerException.
 */
package playlist;

import java.util.ArrayList;

public final class PlaylistSquarePage {
    public final ArrayList banners;
    public final int defaultCategoryId;
    public final int defaultThemeId;
    public final ArrayList categories;
    public final ArrayList playlists;
    public final ArrayList themeCards;
    public final ArrayList themes;

    /**
     * Parameter order differs from field declaration order: themes comes second and defaultThemeId
     * third.
     */
    public PlaylistSquarePage(ArrayList banners, ArrayList themes, int defaultThemeId, ArrayList themeCards, ArrayList categories, int defaultCategoryId, ArrayList playlists) {
        this.banners = banners;
        this.themes = themes;
        this.defaultThemeId = defaultThemeId;
        this.themeCards = themeCards;
        this.categories = categories;
        this.defaultCategoryId = defaultCategoryId;
        this.playlists = playlists;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (this != obj) {
            if (obj instanceof PlaylistSquarePage) {
                PlaylistSquarePage playlistSquarePage = (PlaylistSquarePage)obj;
                // Stops at the first differing field. List equality is element-wise and in order,
                // so the same items reordered are unequal.
                if (this.banners.equals(playlistSquarePage.banners)
                        && this.themes.equals(playlistSquarePage.themes)
                        && this.defaultThemeId == playlistSquarePage.defaultThemeId
                        && this.themeCards.equals(playlistSquarePage.themeCards)
                        && this.categories.equals(playlistSquarePage.categories)
                        && this.defaultCategoryId == playlistSquarePage.defaultCategoryId
                        && this.playlists.equals(playlistSquarePage.playlists)) {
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
        // Folds banners, themes, defaultThemeId, themeCards, categories, defaultCategoryId and
        // playlists as h = h * 31 + next. For example, all empty lists (hash 1) with ids 1 and 2
        // give 917087168.
        return this.playlists.hashCode() + ((this.categories.hashCode() + (this.themeCards.hashCode() + ((this.themes.hashCode() + this.banners.hashCode() * 31) * 31 + Integer.hashCode(this.defaultThemeId)) * 31) * 31) * 31 + Integer.hashCode(this.defaultCategoryId)) * 31;
    }

    @Override
    public final String toString() {
        // Lists print through ArrayList.toString, for example banners=[].
        return ("PlaylistSquarePage(banners=" + this.banners + ", themes=" + this.themes + ", defaultThemeId=" + this.defaultThemeId + ", themeCards=" + this.themeCards + ", categories=" + this.categories + ", defaultCategoryId=" + this.defaultCategoryId + ", playlists=" + this.playlists + ')');
    }
}
