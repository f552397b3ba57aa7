package dialogs

/** Holds the listener of the dialog it shows; OnDismissHandler variant 4 drops it on dismiss. */
class DialogHelper(var listener: Any? = null)
