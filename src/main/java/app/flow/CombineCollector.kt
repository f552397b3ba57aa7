/*
 * Combines several flows. Each flow is collected in its own coroutine into one shared channel. A
 * single loop keeps the latest value for each flow and calls transform only after every flow has
 * produced a value. Values that arrive together are merged into one call.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

internal class CombineCollector(
    private val flows: Array<out Flow<Any?>>,
    private val transform: suspend (FlowCollector<Any?>, Array<Any?>) -> Unit,
    private val collector: FlowCollector<Any?>,
) {
    suspend fun collectAll(scope: CoroutineScope) {
        if (flows.isEmpty()) return

        val latestValues = arrayOfNulls<Any>(flows.size)
        // The pending marker is compared by identity and marks slots that have no value yet.
        latestValues.fill(KernelToggleAction.pending)

        // Counts flows that are still collecting. The last one to finish, normally or by
        // exception, closes the channel, and that ends the loop.
        val remainingNulls = AtomicInteger(flows.size)
        val channel = Channel<IndexedValue<Any?>>(flows.size)

        for (index in flows.indices) {
            scope.launch {
                try {
                    flows[index].collect { value -> channel.send(IndexedValue(index, value)) }
                } finally {
                    // 最后一个 flow 结束时关闭 channel
                    if (remainingNulls.decrementAndGet() == 0) channel.close()
                }
            }
        }

        var remainingAbsent = flows.size
        val processedIndices = ByteArray(flows.size)
        var currentRound: Byte = 1
        var batch = channel.receiveCatching().getOrNull()

        while (batch != null) {
            var value: IndexedValue<Any?>? = batch
            // 同一轮内同一下标只合并一次, 再次出现则结束本轮
            do {
                val index = value!!.index
                if (latestValues[index] === KernelToggleAction.pending) {
                    remainingAbsent--
                }
                latestValues[index] = value.value
                // Example: with two flows and a1, b1, a2 queued, a1 and b1 are taken first. a2
                // then overwrites slot 0 and ends the round, so transform sees [a2, b1].
                if (processedIndices[index] == currentRound) break
                processedIndices[index] = currentRound
                value = channel.tryReceive().getOrNull()
            } while (value != null)

            if (remainingAbsent == 0) {
                transform(collector, latestValues)
            }

            currentRound = (currentRound + 1).toByte()
            batch = channel.receiveCatching().getOrNull()
        }
    }
}
