package media.hls

/**
 * What DirectChunkLoader.acceptResponse leaves to do outside its lock: the total length to store
 * ([totalToPersist]), a newly learned total ([newTotal]), the chunk [body] to write to disk with the
 * total it was stored under ([bodyTotal]), and whether this was the first chunk ([firstReady]).
 */
internal class ChunkOutcome {
    var totalToPersist: Long? = null
    var newTotal: Long? = null
    var body: ByteArray? = null
    var bodyTotal: Long? = null
    var firstReady = false
}
