package app.tabs

/** The invite tab held back for login; selected once the user comes back signed in. */
class PendingTab {
    var tabId: String? = null
}
