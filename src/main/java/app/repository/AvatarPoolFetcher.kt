/*
 * Requests the avatar candidate pool and maps each entry to an AvatarPoolItem holding the raw URL,
 * a resolved URL and a default flag; failures are logged and returned inside the Result.
 */
package app.repository

import android.util.Log
import app.net.ServerErrorException
import app.ui.OptionalUrlResolver
import com.pelrarix.bwandroidvideo.core.model.userdetail.AvatarPoolItem
import com.pelrarix.bwandroidvideo.data.dto.userdetail.AvatarPoolDto

class AvatarPoolFetcher(private val repo: RemoteCallRepository) {

    /** 拉取头像候选池，并转换为界面使用的条目。 */
    suspend fun fetch() = runCatching {
        val response = repo.api.userAvatars()
        val data = if (response.isSuccess) response.data else null
        // A non-success response or null data both throw, carrying the server message or a fixed
        // fallback text.
        val dto: AvatarPoolDto = data ?: throw ServerErrorException(response.msg ?: "avatar pool failed")
        dto.list.map { item ->
            AvatarPoolItem(item.id, item.imgUrl, OptionalUrlResolver.resolveUrl(item.imgUrl), item.isDefault == 1)
        }
    }.onFailure { Log.w("ProfileEditRepo", "fetchAvatarPool 失败: " + it.message) }
}
