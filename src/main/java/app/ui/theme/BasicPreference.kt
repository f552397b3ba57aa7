package app.ui.theme

import androidx.annotation.ColorInt
import com.google.android.material.color.utilities.Hct
import com.google.android.material.color.utilities.SchemeTonalSpot
import com.google.android.material.color.utilities.TonalPalette

/** Derives the role colours of a custom accent from its primary colour (Material tonal spot scheme). */
object BasicPreference {
    /**
     * The colour at [tone] of the palette [paletteName] ("primary", "secondary", "tertiary",
     * "neutral", "neutralVariant" or "error") of the scheme seeded by [primary], in dark or light mode.
     */
    @ColorInt
    fun resolveColor(
        tone: Int,
        @ColorInt primary: Int,
        paletteName: String,
        dark: Boolean,
    ): Int {
        val scheme = SchemeTonalSpot(Hct.fromInt(primary), dark, 0.0)
        val palette: TonalPalette =
            when (paletteName) {
                "secondary" -> scheme.secondaryPalette
                "tertiary" -> scheme.tertiaryPalette
                "neutral" -> scheme.neutralPalette
                "neutralVariant" -> scheme.neutralVariantPalette
                "error" -> scheme.errorPalette
                else -> scheme.primaryPalette
            }
        return palette.tone(tone)
    }
}
