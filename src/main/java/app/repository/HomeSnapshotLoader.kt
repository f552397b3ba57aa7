/*
 * Rebuilds the home screen from the cached snapshot. It returns null when no snapshot is stored,
 * the snapshot is incomplete, filters are missing, or any mapping step throws.
 */
package app.repository

import app.mapper.DtoMapper
import jalriza.JalriZaHomeSnapshot

suspend fun loadHomeSnapshot(
  repository: JalriZaRepository,
): JalriZaHomeSnapshot? = runCatching {
  val snap = repository.cacheStore.loadSnapshot()
  val filters = snap?.filters
  if (snap == null || !snap.isComplete || filters == null) return@runCatching null
  // Cached videos are always treated as page 1 of the stored pagination.
  val videos = DtoMapper.toPage(snap.videos.map { DtoMapper.toVideo(it) }, snap.pagination, 1)
  JalriZaHomeSnapshot(DtoMapper.toHero(snap.hero), DtoMapper.toThemes(snap.themes), DtoMapper.toFilterOptions(filters),
    videos.items, videos.page, videos.hasMore)
}.getOrNull()
