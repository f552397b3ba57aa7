package app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * History of one user scope kept by the title source: every revision of the title history
 * reloads it through [ChunkedHistoryCollector] in chunks of [hasTitleFilter] entries.
 */
class TitleHistoryFlow(
    private val revisionFlow: Flow<Int>,
    private val repository: PlaybackHistoryRepository,
    private val keyword: String,
    private val hasTitleFilter: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        revisionFlow.collect(ChunkedHistoryCollector(collector, repository, keyword, hasTitleFilter))
    }
}
