/*
 * Pairs a precache target with its optional job and a byte length.
 */
package app.player4

import kotlinx.coroutines.Job

class CacheTask(
    val source: Job?,
    val writer: PrecacheTarget,
    val lengthBytes: Long,
)
