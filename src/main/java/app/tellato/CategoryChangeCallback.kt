package app.tellato

/** Called when the state category changes during a collection. */
fun interface CategoryChangeCallback {
    fun invoke()
}
