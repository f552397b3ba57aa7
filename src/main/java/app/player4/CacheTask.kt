package app.player4

import qb.v0_2

/**
 * lengthBytes gives how many bytes to cache for this task.
 */
class CacheTask(
    val source: v0_2?,
    val writer: PrecacheTarget,
    val lengthBytes: Long,
)
