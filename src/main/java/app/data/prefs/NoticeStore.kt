package app.data.prefs

/** Stores that a notice was handled; blocking, so callers run it off the main thread. */
interface NoticeStore {
    fun commit()
}
