package app.ads

/**
 * Gate for a switch that must wait: while [predicate] holds, callers keep the latest target in
 * [pendingTabId] and hand it to [commit] once the gate opens.
 */
class AdListenerHub(
    private val predicate: () -> Boolean,
    private val onCommit: (String) -> Unit,
) {
    /** The switch deferred while the gate was closed; only the latest one is kept. */
    var pendingTabId: String? = null

    /** The result dispatcher a failed task reports to. */
    var delegate: Any? = null

    /** The view a slide animation moves, and the callback told the distance still to go. */
    var owner: Any? = null
    var payload: Any? = null

    /** True while switches must wait. */
    fun shouldDefer(): Boolean = predicate()

    /** Carries out the switch to [tabId] now. */
    fun commit(tabId: String) = onCommit(tabId)
}
