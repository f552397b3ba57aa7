/*
 * Sends a list of ad events to the API in one AdEventsRequest and throws IllegalStateException
 * with the response code when the server reports failure; success returns nothing.
 */
package app.ads3

import ad.event.AdEventSender
import com.pelrarix.bwandroidvideo.core.ad.report.AdEventDto
import com.pelrarix.bwandroidvideo.core.ad.report.AdEventsRequest
import com.pelrarix.bwandroidvideo.core.network.ApiService

/**
 * 调用 [ApiService] 上报广告事件。
 *
 * 响应不成功时抛错。
 */
class AdEventReporter(
    private val apiService: ApiService,
) : AdEventSender {

    override suspend fun sendAdEvents(events: List<AdEventDto>) {
        val response = apiService.adEvents(AdEventsRequest(events = events))
        if (!response.isSuccess) {
            error("ad events code=${response.code}")
        }
    }
}
