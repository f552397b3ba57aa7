package app.rules

/**
 * The debug choice of where content comes from: follow the backend's mode, or force one. [ruleMode]
 * is the forced mode (null follows the backend); [label] is what the settings row shows.
 */
enum class BackendMode(val ruleMode: RuleMode?, val label: String) {
    FOLLOW_BACKEND(null, "跟随后台"),
    SITE(RuleMode.SITE, "单源"),
    RULE(RuleMode.RULE, "规则"),
}
