package app.log

/** Level of a rule log line; [key] is the name rule scripts pass to the log bridge. */
enum class LogLevel(val key: String) {
    INFO("info"),
    NET("net"),
    RULE("rule"),
    ERROR("error")
}
