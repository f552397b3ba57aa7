package type.enhancement

import app.jalriza.TabPageState
import app.ui.jalriza.FilterKind

/** Kind 1: the paging state of each JalriZa tab; a tab not loaded yet reads a fresh state. */
class FailCounter(val kind: Int) {
    val states = HashMap<FilterKind, TabPageState>()

    fun stateOf(tab: FilterKind): TabPageState = states[tab] ?: TabPageState()
}
