/*
 * Runs prerender scheduling for a PrerenderManager. Kind 0 also cancels the pending reset runnable
 * and turns prefetch on before scheduling, and it schedules nothing if prefetch was already on.
 */
package app.tellato

class ScheduledRunnable(val owner: PrerenderManager, val kind: Int) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val manager = owner
                manager.recyclerView.removeCallbacks(manager.resetRunnable)
                if (!manager.prefetchEnabled) {
                    manager.prefetchEnabled = true
                    manager.schedulePrerender()
                }
            }

            else -> {
                val manager = owner
                manager.schedulePrerender()
            }
        }
    }
}
