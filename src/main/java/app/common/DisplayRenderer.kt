package app.common

/** Gets a queued item ready to show (loads what it draws) before [DisplayHost] shows it. */
fun interface DisplayRenderer {
    suspend fun prepare(item: Any)
}
