package app.ui.theme

import android.app.Application
import android.content.ContextWrapper
import android.content.res.loader.ResourcesLoader
import android.os.Build
import androidx.annotation.ColorInt
import com.google.android.material.color.BwColorResourcesBridge
import kotlin.math.roundToInt

object ThemeManager {
    /**
     * Fields are volatile so a write on one thread is seen by later reads on others.
     */
    @Volatile
    var resourcesLoader: Any? = null

    @Volatile
    var palette: ThemeAccentPalette = ThemeAccentPalette.DEFAULT

    @Volatile
    var accent: ThemeAccent = ThemeAccent(MembershipRequirement.DEFAULT.key, "", MembershipRequirement.DEFAULT.primary)

    /**
     * Makes [newAccent] the current accent. On Android 11 and later, an accent without a built-in theme gets a
     * resources loader with colors generated from its primary color. The theme is then applied to [application].
     */
    fun installAccent(
        application: Application,
        newAccent: ThemeAccent,
    ) {
        val sdkInt = Build.VERSION.SDK_INT
        // The old loader is removed before its reference is replaced; otherwise it could never be
        // removed and would stay on the application resources.
        if (sdkInt >= 30) {
            (resourcesLoader as? ResourcesLoader)?.let {
                application.resources.removeLoaders(it)
            }
        }
        // Set before applyTheme runs, which reads accent to choose the style.
        accent = newAccent
        resourcesLoader =
            newAccent.takeIf { it.findTheme() == null && sdkInt >= 30 }?.let {
                val primary = it.primary
                val colors =
                    buildMap<Int, Int> {
                        put(2131101398, primary)
                        put(2131101400, transformChannels(primary) { 102.0 + it * 0.6 })
                        put(2131101399, transformChannels(primary) { it * 0.8 })
                        // Role colors are added after the three above; putAll replaces any of
                        // those with an equal resource id.
                        putAll(
                            buildMap {
                                for (role in ColorRoles.all) {
                                    put(
                                        role.colorRes,
                                        BasicPreference.resolveColor(role.tone, primary, role.paletteName, false),
                                    )
                                    put(
                                        role.altColorRes,
                                        BasicPreference.resolveColor(role.altTone, primary, role.paletteName, true),
                                    )
                                }
                            },
                        )
                    }
                BwColorResourcesBridge.create(application, colors)
            }
        applyTheme(application)
    }

    /**
     * Adds the installed resources loader (Android 11 and later) to [context] and applies the style of the
     * current accent's built-in theme, or a fallback style, to its theme.
     */
    fun applyTheme(context: ContextWrapper) {
        // The loader is added to every context passed in, including the application through
        // installAccent.
        if (Build.VERSION.SDK_INT >= 30) {
            (resourcesLoader as? ResourcesLoader)?.let { context.resources.addLoaders(it) }
        }
        // force true makes the style override attributes already set in the theme.
        context.theme.applyStyle(
            accent.findTheme()?.styleRes
                ?: when {
                    // A custom accent with a generated loader uses this style; without a loader,
                    // the default theme's style is used.
                    resourcesLoader != null -> 2131952396
                    else -> MembershipRequirement.DEFAULT.styleRes
                },
            true,
        )
    }
}

/**
 * [color] with each 8-bit RGB channel mapped through [transform], rounded and clamped to 0..255;
 * alpha is kept. For example a transform x * 0.8 darkens by a fifth.
 */
@ColorInt
private fun transformChannels(
    @ColorInt color: Int,
    transform: (Int) -> Number,
): Int {
    fun channel(shift: Int): Int = transform(color shr shift and 0xFF).toDouble().roundToInt().coerceIn(0, 255)
    return (color and 0xFF000000.toInt()) or (channel(16) shl 16) or (channel(8) shl 8) or channel(0)
}
