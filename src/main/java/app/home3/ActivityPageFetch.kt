/*
 * Fetches one activity page: a successful response maps its data, or an empty DTO when data is
 * null, to Content; any other response gives ActivityPageEmpty; thrown exceptions become Result
 * failures.
 */
package app.home3

import com.pelrarix.bwandroidvideo.data.dto.home.ActivityPageDto

class ActivityPageFetch(private val repository: HomeRepository, private val page: Int) {
    suspend operator fun invoke(): Result<ActivityPageContent> {
        return runCatching {
            val resp = repository.apiService.activityPage(page)
            if (resp.isSuccess) {
                val data = resp.data ?: ActivityPageDto()
                Content(data.toActivityPageImages())
            } else {
                ActivityPageEmpty
            }
        }
    }
}
