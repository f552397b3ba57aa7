package app.datastore

/** The signed-in account's session as its readers name it: the store of UserPrefsStore. */
typealias AccountSessionStore = UserPrefsStore
