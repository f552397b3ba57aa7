/*
 * Fetches the ad promo list for the DETAIL_PLAYER_PROMO position with osType 2, authorizing with
 * the stored token when one is present.
 */
package app.player.source

import app.datastore.UserPrefsStore
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.adpromo.AdPromoListDto
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull

class AdPromoRemoteSource @Inject constructor(
    private val api: ApiService,
    private val session: UserPrefsStore,
) {
    // 未登录 / token 为空统一传 null 作为 authorization; 非 success 响应抛 IllegalStateException
    suspend fun fetchAdPromos(): AdPromoListDto {
        // Reads only the first value of secondaryUserFlow; an empty flow or a null or blank value
        // leaves token null.
        val token = (session.secondaryUserFlow.firstOrNull() as String?)?.takeIf { !it.isBlank() }
        // E.g. token abc becomes "Bearer abc".
        val authHeader = token?.let { "Bearer $it" }
        val response: ApiResponse<AdPromoListDto> = api.adPromos(
            position = "DETAIL_PLAYER_PROMO",
            osType = 2, // 固定 2
            authorization = authHeader,
        )
        if (!response.isSuccess) {
            throw IllegalStateException("ad promos code=${response.code}")
        }
        // A successful response without data returns an empty AdPromoListDto, never null.
        return response.data ?: AdPromoListDto()
    }
}
