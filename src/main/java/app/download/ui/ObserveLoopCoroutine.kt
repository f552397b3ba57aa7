/*
 * A suspending wrapper that only asks the controller to show its enqueue overlay.
 */
package app.download.ui

class ObserveLoopCoroutine(
    private val owner: EpisodeDownloadController
){
    suspend fun run(){
        owner.showEnqueueOverlay()
    }
}
