/*
 * Lets a caller suspend until a given coroutine Job completes.
 */
package app.search.entry

import kotlinx.coroutines.Job

class JobJoiner(private val job: Job) {
    suspend fun join() {
        job.join()
    }
}
