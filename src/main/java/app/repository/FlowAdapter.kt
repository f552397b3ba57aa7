package app.repository

import app.datastore.IndexedFlow
import app.preferences.SpeedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * Wraps one source and dispatches on mode. The source must match the type that mode casts to, or
 * collect throws ClassCastException.
 */
class FlowAdapter(
    val source: Any?,
    val mode: Int,
) : Flow<Any?> {

    // 模式5：适配 suspend FlowCollector.() 代码块
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(block, 5)

    override suspend fun collect(
        collector: FlowCollector<Any?>
    ) {
        // Any mode other than 0 to 4, not only 5, treats source as a CollectorScope block.
        when (this.mode) {
            // 模式0–3：经 DownloadFlowOperator 转发上游 Flow
            0 -> (this.source as IndexedFlow).collect(DownloadFlowOperator(collector, 4))

            1 -> (this.source as SpeedFlow).collect(DownloadFlowOperator(collector, 6))

            2 -> (this.source as IndexedFlow).collect(DownloadFlowOperator(collector, 9))

            3 -> (this.source as IndexedFlow).collect(DownloadFlowOperator(collector, 10))

            // 模式4：直接发射 source 本身
            4 -> collector.emit(this.source)

            else -> {
                // flow { } runs the block with the collector as its receiver and checks that every
                // emit comes from this collecting coroutine.
                flow(this.source as (suspend FlowCollector<Any?>.() -> Unit)).collect(collector)
            }
        }
    }
}
