/*
 * Maps each state update to a category and compares it by identity with two memories: the previous
 * holder shared across this collection, and the tracker's lastCategory. A tracker mismatch clears
 * CategoryTracker's cached entries, and a mismatch with the previous value invokes the callback
 * after both memories are updated. A null memory counts as no change.
 */
package app.tellato

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import playback.CategoryTracker
import state.StateCategorizer
import state.StateCategory
import state.StateUpdate

/**
 * 每次更新计算分类：跟踪器记录的分类改变时清空其缓存；
 * 本次收集中上一分类改变时触发回调。
 */
internal class TellaToCollector(
    private val categorizer: StateCategorizer,
    private val previous: Ref.ObjectRef<StateCategory?>,
    private val tracker: CategoryTracker,
    private val onCategoryChanged: CategoryChangeCallback,
) : FlowCollector<StateUpdate> {
    override suspend fun emit(value: StateUpdate) {
        val category = categorizer.categorize(value.raw)
        val last = previous.element
        val changedSinceLast = last != null && last !== category
        previous.element = category
        val tracked = tracker.lastCategory
        val trackerChanged = tracked != null && tracked !== category
        tracker.lastCategory = category
        if (trackerChanged) {
            CategoryTracker.cachedEntries.clear()
        }
        if (changedSinceLast) {
            onCategoryChanged.invoke()
        }
    }
}
