/*
 * Loads one page of mall items for a category and maps it to a MallItemPage. Any Throwable is
 * caught, logged and returned as a failed Result.
 */
package app.repository

import android.util.Log
import app.mapper.MallItemMapper
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallItemPage

internal suspend fun SafeApiRepo.loadMallItems(
    category: String,
    page: Int,
    pageSize: Int,
): Result<MallItemPage> {
    return try {
        val response = api.mallItems(category, page, pageSize)
        val dto = unwrapData(response, errorMsg = "mall items failed")
        Result.success(MallItemMapper.toMallItemPage(dto))
    } catch (ex: Throwable) {
        Log.w("MallRepo", "loadItems 失败: " + ex.message)
        Result.failure(ex)
    }
}
