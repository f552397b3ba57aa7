package app.repository

import jalriza.JalriZaHomeSnapshot
import mapper.toBanner
import mapper.toFilterOptions
import mapper.toPage
import mapper.toThemes
import mapper.toVideo

suspend fun loadHomeSnapshot(
  repository: HomeRepository,
): JalriZaHomeSnapshot? = runCatching {
  val snap = repository.cacheStore.loadSnapshot()
  val filters = snap?.filters
  // Null when the snapshot is absent, incomplete or lacks filters; any thrown exception also
  // becomes null.
  if (snap == null || !snap.isComplete || filters == null) return@runCatching null
  val videos = snap.videos.map { it.toVideo() }.toPage(snap.pagination, 1)
  JalriZaHomeSnapshot(snap.hero.toBanner(), snap.themes.toThemes(), filters.toFilterOptions(),
    videos.items, videos.page, videos.hasMore)
}.getOrNull()
