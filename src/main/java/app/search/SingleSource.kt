/*
 * Search source mode that targets exactly one SiteKeyed source.
 */
package app.search

/**
 * 单数据源模式。
 */
data class SingleSource(val source: SiteKeyed) : SearchSourceMode {
    /**
     * Gives a short readable form that names the wrapped source.
     */
    override fun toString(): String = "Single(source=$source)"
}
