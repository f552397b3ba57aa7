package videodetail

// Runs the wrapped callback; type 1 skips a missing callback, the others require one.
class Function0Runnable(val function: (() -> Any?)?, val type: Int) : Runnable {
    override fun run() {
        // Every type except 1 throws NullPointerException when the callback is null.
        when (type) {
            0 -> function!!.invoke()
            1 -> function?.invoke()
            2 -> function!!.invoke()
            else -> function!!.invoke()
        }
    }
}
