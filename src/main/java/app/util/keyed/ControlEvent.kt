package app.util.keyed

/** Hands a task's result to each of its [callbacks]' listeners. */
class ControlEvent(val callbacks: Callbacks = Callbacks()) {
    class Callbacks {
        val listeners = mutableListOf<ResultListener>()
    }

    /** Receives the request [id], a status [code] and the result [data] (null on failure). */
    fun interface ResultListener {
        fun onResult(id: Long, code: Int, data: Any?)
    }
}
