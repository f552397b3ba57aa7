package app.repository

import app.mapper.DtoMapper
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaHeroDataDto
import jalriza.JalriZaHero

class JalriZaHeroFetcher(private val repository: JalriZaRepository) {
    suspend fun fetchHero(): Result<JalriZaHero?> = runCatching {
        val dto: JalriZaHeroDataDto = unwrapData(repository.api.jalrizaHero(), "jalriza/hero")
        // The snapshot is recorded before mapping, so it stays updated even if toHero then fails.
        // (R8 put this lambda in app.home2.ActionDispatcher, kind 22.)
        repository.snapshotRecorder.update { it.copy(hero = dto.hero) }
        DtoMapper.toHero(dto.hero)
    }
}
