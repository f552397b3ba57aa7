/*
 * Collects each update observed for the owner's video id through a DownloadFlowOperator that wraps
 * a SwitchingCollector.
 */
package app.download.ui

import app.repository.DownloadFlowOperator
import app.download.select.SwitchingCollector

class CollectFlowCoroutine(
    private val owner: EpisodeDownloadController
){
    suspend fun run(){
        owner.downloadRepo.dao
            .observeByVideoId(owner.videoId)
            .collect(DownloadFlowOperator(SwitchingCollector(owner, 17), 2))
    }
}
