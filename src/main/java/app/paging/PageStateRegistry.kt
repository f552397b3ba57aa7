package app.paging

/**
 * The paging cursor of each list, by the list's key.
 */
class PageStateRegistry {
    private val states = HashMap<String, PageState>()

    operator fun get(key: String): PageState? = states[key]

    operator fun set(key: String, state: PageState) {
        states[key] = state
    }

    /** The cursor of key, starting a fresh one (page 0, nothing loaded) on first use. */
    fun getOrCreate(key: String): PageState = states.getOrPut(key) { PageState() }
}
