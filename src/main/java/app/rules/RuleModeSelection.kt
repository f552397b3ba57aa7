package app.rules

/** The settings dialog's name for a [BackendMode] choice. */
typealias RuleModeSelection = BackendMode
