package app.player.source

/** Stores the [SourceInfo] (url, length, mime) last seen for a key, so a source need not be probed again. */
interface SourceInfoStorage {
    fun get(key: String): SourceInfo?

    fun put(key: String, value: SourceInfo)
}
