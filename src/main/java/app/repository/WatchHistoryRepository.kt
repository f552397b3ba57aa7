/*
 * Wires two flows at construction: sessionFlow adapts the store's primary user flow, and
 * historyFlow runs the title history collector for each user scope, buffered and wrapped in
 * SpeedFlow.
 */
package app.repository

import app.datastore.UserPrefsStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import app.history.sync.UserScopeProvider
import app.preferences.SpeedFlow
import kotlinx.coroutines.channels.BufferOverflow
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext

/**
 * 持有用户会话流与当前用户的观看历史流。
 */
class WatchHistoryRepository @Inject constructor(
    session: UserPrefsStore,
    watchHistory: PlaybackHistoryRepository
) {

    /** 用户会话状态流 */
    val sessionFlow: FlowAdapter

    /** 随 userIdFlow 变化重新订阅的观看历史流 */
    val historyFlow: SpeedFlow

    init {
        val n = session.primaryUserFlow
        // Mode 0 makes FlowAdapter.collect cast source to IndexedFlow, so primaryUserFlow must be
        // one or collection fails with ClassCastException.
        sessionFlow = FlowAdapter(n, 0)

        val scopeProvider: UserScopeProvider = watchHistory.scopeProvider
        val titleCollector = TitleHistoryFlowCollector(watchHistory, 25)
        val b2 = EmptyCoroutineContext
        // With SUSPEND, the producer waits when the BUFFERED channel is full instead of dropping
        // history emissions.
        val overflow = BufferOverflow.SUSPEND
        val userIdFlow = scopeProvider.scopeFlow
        // transformLatest is the buffered ProducerFlow: a new user scope cancels the old history collection.
        val producer = userIdFlow.transformLatest { titleCollector(this, it) }.buffer(Channel.BUFFERED, overflow).flowOn(b2)
        historyFlow = SpeedFlow(producer, watchHistory, 5)
    }
}
