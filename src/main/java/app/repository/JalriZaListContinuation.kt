package app.repository

import jalriza.JalriZaListFilter

/**
 * 拉一页好片列表并映射为页面数据。
 * mode=1 且为默认筛选项时，先把结果交给 snapshotRecorder。
 */
suspend fun JalriZaRepository.fetchVideoPage(mode: Int, filter: JalriZaListFilter, pageNum: Int) = runCatching {
    val body = api.jalrizaList(
        // Absent filters go out empty; mode is the page asked for and pageNum its size.
        typeId = filter.typeId, theme = filter.theme.orEmpty(), area = filter.area.orEmpty(), year = filter.year.orEmpty(),
        yearStart = null, yearEnd = null, lang = "", sort = "score", freeOnly = false, page = mode, pageSize = pageNum,
    ).unwrapResponse("jalriza/list")
    // Any field differing from a default filter skips the snapshot. The snapshot is recorded
    // before mapping, so a mapping failure still leaves it updated.
    if (mode == 1 && filter == JalriZaListFilter()) snapshotRecorder.update { it.copy(videos = body.videos, pagination = body.pagination) }
    mapVideoPage(body, mode)
}
