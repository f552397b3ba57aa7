package app.util

/**
 * Shared small helpers.
 */
object Booleans {
    /**
     * A non-negative id for key within rule ruleId: the same pair always gives the same id.
     */
    @JvmStatic
    fun stableItemId(ruleId: String, key: String): Int = "$ruleId|$key".hashCode() and Int.MAX_VALUE
}
