package app.rules

/** Where content comes from: the site itself, or external rules. [value] is the backend's text. */
enum class RuleMode(val value: String) {
    SITE("site"),
    RULE("rule"),
}
