package app.navigation2

/** Whether an entry may go on: allowed, sent elsewhere, or blocked with a label to show. */
sealed interface EntryDecision

data object EntryAllowed : EntryDecision

data class EntryRedirect(val action: ActionRequest) : EntryDecision

data class EntryBlocked(val label: String) : EntryDecision
