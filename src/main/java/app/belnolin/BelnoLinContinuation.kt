package app.belnolin

import app.preferences.PreferenceFlowMapper
import kotlin.jvm.functions.Function2

/** Continuation of [StateFlowFactory.firstMatching]. */
internal class BelnoLinContinuation(completion: P9.c<Any?>?) :
    R9.c(completion) {
    var flowCollector: PreferenceFlowMapper? = null

    var transform: Function2<*, *, *>? = null
    var ref: kotlin.jvm.internal.G_2? = null

    /** the result passed to `invokeSuspend`. */
    var resultValue: Any? = null

    /** the current label state of the wrapped suspend function. */
    var stateBits: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        resultValue = result
        // The sign bit marks this as a resume. firstMatching is re-entered with null arguments and
        // takes its state from this object.
        stateBits = stateBits or Integer.MIN_VALUE
        return StateFlowFactory.firstMatching(null, null, this)
    }
}
