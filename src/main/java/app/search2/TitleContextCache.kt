/*
 * Indexes title contexts both by numeric id and by trimmed title, with one lock guarding every
 * read and write so both maps change together.
 */
package app.search2

import app.network.client.trimToNull
import javax.inject.Inject

class TitleContextCache @Inject constructor() {
    private val lock = Any()
    private val byId = HashMap<Int, TitleContext>()
    private val byTitle = HashMap<String, TitleContext>()

    fun getById(id: Int): TitleContext? = synchronized(lock) { byId[id] }

    fun getByTitle(title: String): TitleContext? {
        val key = title.trimToNull() ?: return null
        return synchronized(lock) { byTitle[key] }
    }

    fun put(id: Int, title: String?, poster: String, source: ContextItem) {
        // Null or blank titles are skipped, so neither map gets an entry; a repeated id or title
        // overwrites the earlier context.
        val clean = title.trimToNull() ?: return
        val ctx = TitleContext(clean, poster, source)
        synchronized(lock) {
            byId[id] = ctx
            byTitle[clean] = ctx
        }
    }
}
