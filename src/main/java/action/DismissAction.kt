package action

/** An action run when a dialog is dismissed (OnDismissHandler variant 16). */
typealias DismissAction = () -> Unit
