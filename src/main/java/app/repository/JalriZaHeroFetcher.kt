package app.repository

import app.home2.ActionDispatcher
import app.mapper.DtoMapper
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaHeroDataDto

class JalriZaHeroFetcher(private val repository: JalriZaRepository) {
    suspend fun fetchHero(): Result<HeroBanner?> = runCatching {
        val dto: JalriZaHeroDataDto = repository.unwrapJalriZa(repository.api.jalrizaHero(), "jalriza/hero")
        // The snapshot is recorded before mapping, so it stays updated even if toHero then fails.
        repository.snapshotRecorder.update(ActionDispatcher(dto.hero, 22))
        DtoMapper.toHero(dto.hero)
    }
}
