/*
 * A second wrapper that suspends until the given Job completes.
 */
package app.search.entry

import kotlinx.coroutines.Job

class JobJoinerAlt(private val job: Job) {
    suspend fun join() {
        job.join()
    }
}
