/*
 * Fetches actors with a null argument, unwraps the response data and maps it to actor items inside
 * runCatching.
 */
package app.repository

import app.mapper.DtoMapper
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaActorsDto
import jalriza.JalriZaActor

suspend fun jalriZaActors(repo: JalriZaRepository): Result<List<JalriZaActor>> = runCatching {
    val data: JalriZaActorsDto = unwrapData(repo.api.jalrizaActors(null), "jalriza/actors")
    DtoMapper.toActorItems(data.actors)
}
