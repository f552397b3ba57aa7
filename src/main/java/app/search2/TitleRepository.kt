package app.search2

import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.externalsource.title.TitleApi
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TitleRepository @Inject constructor(
    internal val api: TitleApi,
    private val contexts: TitleContextCache,
) {
  // Runs the block on the IO dispatcher and captures its outcome as a Result.
  private suspend fun <T> runOnIo(block: suspend () -> T): Result<T> =
      withContext(Dispatchers.IO) { runCatching { block() } }

  /**
   * Any exception from the call, including a failed unwrap, comes back as a failed Result instead
   * of being thrown.
   */
  suspend fun fetchTitle(id: Long): Result<TitleDto> = runOnIo {
    val data = ResponseHelper.unwrap(api.getTitle(id))
    // A cached context title for this id replaces the server's title; the id is narrowed to Int,
    // so large ids wrap.
    contexts.consume(id.toInt())?.title?.let { data.title = it }
    data
  }

  suspend fun fetchPage(id: Long, page: Int): Result<TitlePage> = runOnIo {
    ResponseHelper.unwrap(api.getTitlePage(id, page))
  }

  suspend fun fetchDetail(tid: Long): Result<TitleDto> = runOnIo {
    ResponseHelper.unwrap(api.detail(tid))
  }

  suspend fun fetchStatus(tid: Long, flag: Boolean): Result<UpvoteStatusDto> = runOnIo {
    ResponseHelper.unwrap(api.status(tid, flag))
  }

  suspend fun fetchCount(tid: Long, flag: Boolean): Result<TitleCountDto> = runOnIo {
    ResponseHelper.unwrap(api.count(tid, flag))
  }

  suspend fun fetchRecommend(tid: Long): Result<UpvoteDto> = runOnIo {
    ResponseHelper.unwrap(api.recommend(tid))
  }

  companion object {
    /**
     * Throws when the cache has no title for this id.
     */
    private fun TitleRepository.getTitleName(id: Long): String =
        contexts.consume(id.toInt())?.title
            ?: throw ServerErrorException("影片信息未就绪,请稍后再试")
  }
}
