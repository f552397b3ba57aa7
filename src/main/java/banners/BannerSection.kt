package banners

/**
 * A banner carousel section: the [entries] behind its slides, matched to a clicked slide by id,
 * and the [host] told which entry's payload was clicked.
 */
class BannerSection(val entries: List<Entry>, val host: Host) {
    class Entry(val id: Long, val payload: Any?)

    class Host(val onEntryClick: (Any?) -> Unit)
}
