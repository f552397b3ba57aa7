package app.tellato

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import playback.CategoryTracker
import state.StateCategorizer
import state.StateCategory
import state.StateSource

/** 持续收集 [source] 的更新，交给 [TellaToCollector] 处理分类变化。 */
internal fun collectFlowCoroutine(
    source: StateSource,
    categorizer: StateCategorizer,
    tracker: CategoryTracker,
    onCategoryChanged: CategoryChangeCallback,
): suspend CoroutineScope.() -> Unit = {
    val previous = Ref.ObjectRef<StateCategory?>()
    source.updates().collect(TellaToCollector(categorizer, previous, tracker, onCategoryChanged))
}
