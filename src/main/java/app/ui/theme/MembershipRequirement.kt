package app.ui.theme

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import com.pelrarix.bwandroidvideo.R

/**
 * The built-in themes: an accent [ThemeAccent.findTheme] matches by [key] and [primary] gets
 * [styleRes] applied to each activity and [titleRes] as its name when the accent has none.
 */
enum class MembershipRequirement(
    val key: String,
    @ColorInt val primary: Int,
    @StyleRes val styleRes: Int,
    @StringRes val titleRes: Int,
) {
    // The brand gold of the theme colour table (tc_brand in ThemePalette) on the app theme.
    DEFAULT("default", 0xFFFFBF00.toInt(), R.style.AppTheme, R.string.theme_accent_default),
    ;

    companion object {
        /** Every built-in theme, in declaration order. */
        val builtIns: List<MembershipRequirement> = entries
    }
}
