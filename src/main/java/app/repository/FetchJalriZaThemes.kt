/*
 * Loads the theme list on the IO dispatcher, passes the raw themes to the snapshot recorder, then
 * maps each theme to a JalriZaTheme of name and count; any thrown exception becomes a failed
 * Result.
 */
package app.repository

import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaThemesDto
import jalriza.JalriZaTheme
import jalriza.ThemesSnapshot
import jalriza.HomeSnapshotRepository as ThemesSnapshotRecorder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 获取好片主题列表，成功后先记录一份主题快照，再映射为领域模型。*/
private class FetchJalriZaThemes(
    private val api: ApiService,
    private val snapshotRecorder: ThemesSnapshotRecorder,
) : suspend () -> Result<List<JalriZaTheme>> {
    override suspend fun invoke(): Result<List<JalriZaTheme>> = withContext(Dispatchers.IO) {
        runCatching {
            // If this throws, neither the snapshot update nor the mapping runs.
            val payload: JalriZaThemesDto = api.jalrizaThemes().requireData("jalriza/themes")
            // 把本次返回的主题列表记录下来
            snapshotRecorder.update(ThemesSnapshot(payload.themes, 0))
            payload.themes.map { JalriZaTheme(it.name, it.count) }
        }
    }
}
