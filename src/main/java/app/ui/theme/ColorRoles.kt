package app.ui.theme

import androidx.annotation.ColorRes
import com.pelrarix.bwandroidvideo.R

/**
 * The Material colour roles a custom accent regenerates: the light-mode resource [colorRes] takes
 * [tone] and the dark-mode resource [altColorRes] takes [altTone] of the palette [paletteName]
 * derived from the accent's primary colour.
 */
enum class ColorRoles(
    @ColorRes val colorRes: Int,
    @ColorRes val altColorRes: Int,
    val tone: Int,
    val altTone: Int,
    val paletteName: String,
) {
    PRIMARY(R.color.md_theme_light_primary, R.color.md_theme_dark_primary, 40, 80, "primary"),
    ON_PRIMARY(R.color.md_theme_light_onPrimary, R.color.md_theme_dark_onPrimary, 100, 20, "primary"),
    PRIMARY_CONTAINER(R.color.md_theme_light_primaryContainer, R.color.md_theme_dark_primaryContainer, 90, 30, "primary"),
    ON_PRIMARY_CONTAINER(R.color.md_theme_light_onPrimaryContainer, R.color.md_theme_dark_onPrimaryContainer, 10, 90, "primary"),
    SURFACE(R.color.md_theme_light_surface, R.color.md_theme_dark_surface, 99, 10, "neutral"),
    ON_SURFACE(R.color.md_theme_light_onSurface, R.color.md_theme_dark_onSurface, 10, 90, "neutral"),
    ;

    companion object {
        val all: List<ColorRoles> = entries
    }
}
