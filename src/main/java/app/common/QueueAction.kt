package app.common

/** The action of a queued item that names none: does nothing; [kind] is its slot in the R8 group. */
class QueueAction(private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
