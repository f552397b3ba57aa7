/*
 * Job body that prefetches one episode through PrefetchManager.
 */
package app.playback

/** 单集预取任务体。 */
suspend fun PrefetchManager.episodePrefetchJob(episode: Episode) {
    prefetch(episode)
}
