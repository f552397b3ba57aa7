/*
 * Fetches one page of an actor's videos and maps it, returning any exception as a failed Result.
 */
package app.repository

import jalriza.JalriZaPage

/**
 * fetchActorVideos 内部挂起
 */
private suspend fun JalriZaRepository.fetchActorVideos(
    actorId: Int,
    name: String,
    page: Int
): Result<JalriZaPage> {
    return runCatching {
        val resp = api.jalrizaActorVideos(name, actorId, page)
        val dto = unwrapData(resp, "jalriza/actor/videos")
        mapVideoPage(dto, actorId)
    }
}
