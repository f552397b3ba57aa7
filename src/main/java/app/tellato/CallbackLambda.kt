package app.tellato

import kotlin.jvm.functions.Function1

/** Runs one of several callback bodies, chosen by [caseIndex]. */
class CallbackLambda(
    val owner: TellaToFeedViewHolder,
    val caseIndex: Int,
) : Function1<Any?, Any?> {

    /**
     * Cases 0 and 1 both seek the card's player to the fraction given.
     */
    override fun invoke(p: Any?): Any? = when (caseIndex) {
        0 -> {
            val f = p as Float
            val c = owner
            c.playerController.seekToFraction(f)
            Unit
        }
        1 -> {
            val f = p as Float
            val c = owner
            c.playerController.seekToFraction(f)
            Unit
        }
        else -> {
            val completedIndex = p as Int
            val c = owner
            // A completion for the current index is ignored; otherwise the resolved index, if any,
            // is selected.
            if (completedIndex != c.currentSourceIndex()) {
                c.switchSource(completedIndex)?.let { prefetchIndex -> c.selectEpisode(prefetchIndex, null) }
            }
            Unit
        }
    }
}
