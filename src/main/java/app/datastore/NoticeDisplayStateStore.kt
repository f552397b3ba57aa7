package app.datastore

/** The notice popup's shown-state as its callers name it: NoticeDisplayStore. */
typealias NoticeDisplayStateStore = NoticeDisplayStore
