package app.download.cache

/** Episode indices ticked in the short-drama download panel, kept across page switches. */
class DownloadSelectionCache {
    val selectedIndices: MutableSet<Int> = LinkedHashSet()
}
