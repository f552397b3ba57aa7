package app.repository

import app.mapper.DtoMapper
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaFiltersDto

class JalriZaFiltersLoader(private val repo: JalriZaRepository) {

    /**
     * 拉取好片筛选项，先写入快照记录，再转换为筛选选项。
     */
    suspend fun loadFilters() = runCatching {
        val response = repo.api.jalrizaFilters(null)
        val dto = unwrapData<JalriZaFiltersDto>(response, "jalriza/filters")
        // The snapshot is written before mapping, so it is recorded even if toFilterOptions later
        // throws.
        // (R8 put this lambda in app.home2.ActionDispatcher, kind 21.)
        repo.snapshotRecorder.update { it.copy(filters = dto) }
        DtoMapper.toFilterOptions(dto)
    }
}
