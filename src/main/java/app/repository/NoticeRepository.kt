package app.repository

import com.pelrarix.bwandroidvideo.core.model.app.NoticeDetail
import com.pelrarix.bwandroidvideo.core.model.app.NoticePopup
import com.pelrarix.bwandroidvideo.core.network.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NoticeRepository @Inject constructor(
    val api: ApiService,
) {

    /**
     * Both fetches run on the IO dispatcher, and their results come back as a Result.
     */
    suspend fun fetchPage(noticeId: Int): Result<NoticeDetail> =
        withContext(Dispatchers.IO) { fetchNoticeDetail(noticeId) }

    @JvmName("fetchAll")
    suspend fun fetchAll(): Result<NoticePopup?> =
        withContext(Dispatchers.IO) { fetchNoticePopup() }
}
