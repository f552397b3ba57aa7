/*
 * Marks a tab config as refused; refreshConfig sends its reason and version, blank when null, to
 * analytics.
 */
package app.caltelix

data class Rejected(
    val reason: String,
    val version: Int?
) : AppTabResult
