package titlesource

/** Where a title's video comes from: a rule that scrapes a page, or the site's own catalogue. */
sealed interface TitleSource

data class RuleTitleSource(val ruleId: String, val url: String) : TitleSource

data class SiteTitleSource(val siteId: Int) : TitleSource
