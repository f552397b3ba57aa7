package app.filter5

/**
 * What a host hands a channel page before adding it: the page's content filter (its list index
 * for reports, null for a nested tab) and the supplier of its host's value. The page reads
 * neither, so neither is kept.
 */
class SectionFilter(contentFilter: PageContentFilter, source: () -> Any?)
