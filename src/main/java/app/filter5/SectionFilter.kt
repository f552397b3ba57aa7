package app.filter5

/**
 * What a host hands a channel page before adding it: the page's content filter (its list index
 * for reports, null for a nested tab) and the supplier the page reads its host's value from.
 */
data class SectionFilter(val contentFilter: PageContentFilter, val source: () -> Any?)
