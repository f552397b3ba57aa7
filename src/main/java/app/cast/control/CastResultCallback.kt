package app.cast.control

/** Told how a command sent to the cast renderer ended; error is null on success. */
fun interface CastResultCallback {
    fun onCastResult(error: String?, success: Boolean)
}
