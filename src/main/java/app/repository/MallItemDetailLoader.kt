/*
 * Fetches one mall item's detail, unwraps the response data and maps it, returning any thrown
 * error inside the Result.
 */
package app.repository

import android.util.Log
import app.mapper.MallItemMapper
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallItemDetail

suspend fun loadMallItemDetail(repository: SafeApiRepo, itemId: String): Result<MallItemDetail> = runCatching {
  val data = unwrapData(repository.api.mallItemDetail(itemId), "mall detail failed")
  MallItemMapper.toMallItemDetail(data)
}.onFailure {
  Log.w("MallRepo", "loadDetail 失败: ${it.message}")
}
