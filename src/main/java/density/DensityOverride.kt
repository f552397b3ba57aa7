package density

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import kotlin.math.roundToInt

/**
 * A context whose density makes the short side of a phone screen 402dp wide; tablets and unknown
 * metrics get the base context back.
 */
fun Context.applyDensityOverride(): Context {
    val base = this
    val cfg = base.resources.configuration
    val wm = base.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    // 0 means the short side is unknown, which disables the override below.
    val shortSidePx = when {
        wm == null -> 0
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
            val bounds = wm.maximumWindowMetrics.bounds
            minOf(bounds.width(), bounds.height())
        }
        else -> {
            val dm = DisplayMetrics()
            @Suppress("DEPRECATION") wm.defaultDisplay.getRealMetrics(dm)
            minOf(dm.widthPixels, dm.heightPixels)
        }
    }
    val currentDpi = cfg.densityDpi
    val swDp = cfg.smallestScreenWidthDp
    // Only devices whose smallest width is under 600dp get a new density. Tablets and
    // unknown metrics keep the base context.
    val isPhone = shortSidePx > 0 && currentDpi > 0 && swDp < 600
    val effectiveDpi = if (!isPhone) null else {
        // This density makes the short side 402dp wide. Example: a 1080 px short side
        // gives 1080 * 160 / 402 ≈ 429.9. For a current 420 dpi, the floor and ceil passed
        // along are 336 and 525.
        val factor = shortSidePx.toFloat() * 160f / 402f
        val floor = currentDpi.toFloat() * 0.8f
        val ceil = currentDpi.toFloat() * 1.25f
        val target = factor.coerceIn(floor, ceil).roundToInt()
        // If the target matches the current density, no new context is created.
        if (target == currentDpi) null else target
    }
    if (effectiveDpi == null) return base
    val overrideCfg = Configuration().apply {
        // fontScale 0 is the undefined value, so the override changes only densityDpi and
        // keeps the base font scale.
        fontScale = 0f; densityDpi = effectiveDpi
    }
    return base.createConfigurationContext(overrideCfg)
}
