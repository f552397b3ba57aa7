package app.util

import android.content.Context

/**
 * Shared small helpers.
 */
object Booleans {
    /**
     * A negative id for key within rule ruleId (rule results are told from site videos by their
     * negative ids, see RuleModeGate.isNegativeId): the same pair always gives the same id.
     */
    @JvmStatic
    fun stableItemId(ruleId: String, key: String): Int = "$ruleId|$key".hashCode() or Int.MIN_VALUE

    /**
     * The scale of the fullscreen player controls: the short side of the screen in dp against the
     * 402dp short side that DensityOverride gives phones, so a phone gets about 1.0 and a larger
     * screen a larger scale. Example: a 603dp short side gives 1.5.
     */
    @JvmStatic
    fun forContext(context: Context): Float {
        val metrics = context.resources.displayMetrics
        val shortSideDp = minOf(metrics.widthPixels, metrics.heightPixels) / metrics.density
        return shortSideDp / 402f
    }
}
