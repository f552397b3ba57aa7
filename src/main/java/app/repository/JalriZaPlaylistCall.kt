/*
 * Fetches one page of a playlist's videos and maps it into a JalriZaPage; any thrown exception
 * becomes a failed Result.
 */
package app.repository

import jalriza.JalriZaPage

class JalriZaPlaylistCall(
 private val repository: JalriZaRepository
 , private val playlistId: Long, private val page: Int, private val pageSize: Int
) {
 suspend operator fun invoke(): Result<JalriZaPage> = runCatching {
  repository.mapVideoPage(
   unwrapData(repository.api.jalrizaPlaylistVideos(playlistId, page, pageSize), "jalriza/playlist/videos"),
   page,
  )
 }
}
