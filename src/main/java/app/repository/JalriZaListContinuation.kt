package app.repository

import jalriza.JalriZaListFilter

/**
 * 拉一页好片列表并映射为页面数据。
 * mode=1 且为默认筛选项时，先把结果交给 snapshotRecorder。
 */
suspend fun JalriZaRepo.fetchVideoPage(mode: Int, filter: JalriZaListFilter, pageNum: Int) = runCatching {
    val body = api.jalrizaList(
        typeId = filter.typeId, theme = filter.theme, area = filter.area, year = filter.year,
        group = null, score = null, tags = null, sort = "score", lang = null, mode = mode, page = pageNum,
    ).unwrapResponse("jalriza/list")
    // Any field differing from a default filter skips the snapshot. The snapshot is recorded
    // before mapping, so a mapping failure still leaves it updated.
    if (mode == 1 && filter == JalriZaListFilter()) snapshotRecorder.update { body }
    mapVideoPage(body, mode)
}
