package app.repository

import androidx.compose.ui.semantics.a_2
import app.mapper.MallItemMapper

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
        a_2.z("loadItems 失败: ", ex.message, "MallRepo")
        Result.failure(ex)
    }
}
