package app.filter3

/** The review list's loading row, a single value matched by equality. */
data object BackendMode : ConfigLoadContinuation
