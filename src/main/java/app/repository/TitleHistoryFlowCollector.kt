/*
 * On each call, chooses which history Flow to forward to the collector: either a TitleHistoryFlow
 * over title-history revisions when rule mode is on, or the DAO query with the same filter and
 * keyword.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** 根据数据来源选择历史记录 Flow，并把结果转发给收集器 */
class TitleHistoryFlowCollector(
    private val repository: PlaybackHistoryRepository,
    private val hasTitleFilter: Int
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, keyword: String) {
        // The mode is read once per call, so a later toggle does not switch a collection already
        // running.
        val isExternal = repository.externalSource.isRuleModeEnabled()

        val flow: Flow<Any?> = if (isExternal) {
            // 外部来源：基于标题历史的修订流自行过滤
            TitleHistoryFlow(
                revisionFlow = repository.titleHistory.revisionFlow,
                repository = repository,
                keyword = keyword,
                hasTitleFilter = hasTitleFilter
            )
        } else {
            repository.dao.observeByUserScope(hasTitleFilter, keyword)
        }

        collector.emitAll(flow)
    }
}
