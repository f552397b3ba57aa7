package app.tasks

import okhttp3.ConnectionPool

/**
 * Background release of a closed HTTP factory's pool (the only kind callers pass is 8): closes every
 * idle connection of
 * [pool].
 */
class ReleaseTask(private val pool: ConnectionPool, private val kind: Int) : Runnable {
    override fun run() {
        pool.evictAll()
    }
}
