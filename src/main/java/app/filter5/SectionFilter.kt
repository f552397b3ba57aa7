package app.filter5

/**
 * What a channel page's host hands the page besides its arguments: [filter], the list index the
 * page is shown at (null for an embedded page), and [content], which supplies what the host holds
 * for the page.
 */
class SectionFilter(val filter: PageContentFilter, val content: () -> Any?)
