package tasks

/** Told when a task fails with [e]. */
fun interface FailureListener {
    fun onFailure(e: Exception)
}
