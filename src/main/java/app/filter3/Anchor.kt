package app.filter3

/** The review list's state row asking for the detail anchor first (shown with a retry). */
data object Anchor : ConfigLoadContinuation
