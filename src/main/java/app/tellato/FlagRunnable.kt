package app.tellato

/** Runs one of two bodies, chosen by [caseIndex]. */
class FlagRunnable(
    val owner: TellaToPlayerLayout,
    val caseIndex: Int,
) : Runnable {

    /**
     * Case 0 calls updateLayout(true); every other case passes false.
     */
    override fun run(): Unit = when (caseIndex) {
        0 -> {
            val c = owner
            c.updateLayout(true)
            Unit
        }
        else -> {
            val c = owner
            c.updateLayout(false)
            Unit
        }
    }
}
