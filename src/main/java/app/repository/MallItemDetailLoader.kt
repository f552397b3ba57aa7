package app.repository

import android.util.Log
import mapper.toMallItemDetail

suspend fun loadMallItemDetail(repository: MallRepository, itemId: String): Result<MallItemDetail> = runCatching {
  // Any thrown error, including from unwrapData, becomes a failed Result and is logged.
  val data = unwrapData(repository.api.mallItemDetail(itemId), "mall detail failed")
  data.toMallItemDetail()
}.onFailure {
  Log.w("MallRepo", "loadDetail 失败: ${it.message}")
}
