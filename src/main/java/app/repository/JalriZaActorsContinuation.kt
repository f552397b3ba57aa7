package app.repository

import app.mapper.DtoMapper
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaActorsDto

suspend fun jalriZaActors(repo: JalriZaRepo): Result<List<JalriZaActorItem>> = runCatching {
    // Any failure from unwrap or the mapper becomes a failed Result.
    val data: JalriZaActorsDto = repo.unwrap(repo.api.jalrizaActors(null), "jalriza/actors")
    DtoMapper.toJalriZaActorItems(data.actors)
}
