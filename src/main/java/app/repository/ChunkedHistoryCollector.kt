/*
 * Each emitted Int is only a trigger: it loads the title's history entities, splits them into
 * chunks and emits the chunk list upstream.
 */
package app.repository

import kotlinx.coroutines.flow.FlowCollector

class ChunkedHistoryCollector(
    private val `$upstream`: FlowCollector<List<Any?>>,
    private val `$historySource`: PlaybackHistoryRepository,
    private val `$titleId`: String,
    private val `$chunkSize`: Int,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val pages: List<Any?> = `$historySource`.titleHistory.loadEntities(`$titleId`)
        // Chunk size must be positive; for example, 5 entries with size 2 give three chunks of 2,
        // 2 and 1.
        val chunks = pages.chunked(`$chunkSize`)
        `$upstream`.emit(chunks)
        return Unit
    }
}
