package app.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Searches every candidate source at once for one keyword, 20 items a page. Each source that
 * answers is handed to [onRowsChanged] with its first page as it arrives; each failure goes to
 * [onFailed]; [onFinished] runs once every source has answered. The loader can be started again
 * with a new keyword, which drops the previous run.
 */
class ResultLoader(
    private val candidates: List<Candidate>,
    private val scope: CoroutineScope,
) {
    /** One source's outcome for the current keyword. */
    class Outcome(val source: SiteKeyed, val service: SiteDataSource, val hasError: Boolean)

    var onRowsChanged: ((List<SourceResult>) -> Any?)? = null
    var onFailed: ((Throwable) -> Unit)? = null
    var onFinished: (() -> Any?)? = null

    private val results = ArrayList<Outcome>()
    private var job: Job? = null

    var isFinished = true
        private set

    fun getResults(): List<Outcome> = results.toList()

    fun start(keyword: String) {
        cancel()
        results.clear()
        isFinished = false
        job = scope.launch {
            candidates.map { candidate ->
                launch {
                    candidate.service.fetch(keyword, 0, 1, 20)
                        .onSuccess { page ->
                            results.add(Outcome(candidate.source, candidate.service, false))
                            onRowsChanged?.invoke(
                                listOf(SourceResult(candidate.source, candidate.title, page, candidate.service))
                            )
                        }
                        .onFailure { e ->
                            results.add(Outcome(candidate.source, candidate.service, true))
                            onFailed?.invoke(e)
                        }
                }
            }.joinAll()
            isFinished = true
            onFinished?.invoke()
        }
    }

    fun cancel() {
        job?.cancel()
        job = null
        isFinished = true
    }
}
