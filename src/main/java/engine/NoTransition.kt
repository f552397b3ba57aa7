package engine

/** The event left the state machine where it was. */
object NoTransition : StateResult() {
    override fun toString(): String = "NoTransition"
}
