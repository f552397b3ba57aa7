package app.rules

/**
 * The search source the rule-mode config picks by default: every source, the site itself, or one
 * rule ([RuleRef]).
 */
sealed interface DefaultSource

/** Search every source. */
data object AllSource : DefaultSource

/** Search only the site. */
data object SiteSource : DefaultSource
