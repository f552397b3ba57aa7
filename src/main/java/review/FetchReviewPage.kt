/*
 * Fetches a page of up to 20 reviews and turns the remote list into display items. Entries without
 * a positive id or with blank content are dropped, and counts, stars, URLs and the time label are
 * normalized. formatReviewTime builds the label when the server sends no time text, and a single
 * now value is used for the whole page.
 */
package review

import com.pelrarix.bwandroidvideo.core.model.review.ReviewAuthor
import com.pelrarix.bwandroidvideo.core.model.review.ReviewItem
import com.pelrarix.bwandroidvideo.core.model.review.ReviewPage
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTarget
import app.mapper.CalriVioMapper
import app.ui.OptionalUrlResolver
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

internal class FetchReviewPage(
    private val repository: ReviewRepository,
    private val target: ReviewTarget,
    private val page: Int,
    private val cursor: String?,
) {
    suspend operator fun invoke(): ReviewPage {
        val dto = repository.remote.fetchReviews(target, page, cursor, 20)
        val now = System.currentTimeMillis()
        val nextCursor = dto.nextCursor?.takeIf(String::isNotBlank)

        // Stars are clamped to 1..5, and like and reply counts to at least 0. A non-blank timeFlag
        // wins over the computed label. reviewAt is multiplied by 1000 before formatting, and a
        // missing or non-positive reviewAt gives an empty label.
        return ReviewPage(
            items = dto.list
                .filter { it.id > 0 && it.content.isNotBlank() }
                .map { item ->
                    ReviewItem(
                        id = item.id,
                        author = ReviewAuthor(
                            userId = item.userId,
                            nickname = item.nickname,
                            avatarUrl = OptionalUrlResolver.resolveUrl(item.avatar),
                            calriVio = CalriVioMapper.toCalriVio(item.calriVio),
                            isVerified = item.isVerified ?: false,
                            verificationIconUrl = item.verificationIcon
                                ?.takeIf(String::isNotBlank)
                                ?.let(OptionalUrlResolver::resolveUrl),
                        ),
                        stars = item.stars.coerceIn(1, 5),
                        content = item.content.trim(),
                        timeText = item.timeFlag?.takeIf(String::isNotBlank)
                            ?: formatReviewTime(item.reviewAt?.takeIf { it > 0 }?.times(1000), now),
                        likeCount = item.likeCount.coerceAtLeast(0),
                        isLiked = item.isLiked,
                        replyCount = item.replyCount.coerceAtLeast(0),
                        isPinned = item.isPinned,
                    )
                },
            nextCursor = nextCursor,
            hasMore = dto.hasMore && nextCursor != null,
        )
    }
}

// Relative time for recent reviews, "昨天" for the previous day, otherwise a date.
private fun formatReviewTime(
    reviewAtMillis: Long?,
    now: Long,
    timeZone: TimeZone = TimeZone.getDefault(),
): String {
    if (reviewAtMillis == null) return ""
    val elapsed = now - reviewAtMillis
    // Example: an elapsed time of 150000 ms gives 2 minutes and 5400000 gives 1 hour; a reviewAt
    // later than now also lands in the first branch.
    return when {
        elapsed < 60000L -> "刚刚"
        elapsed < 3600000L -> "${elapsed / 60000L}分钟前"
        elapsed < 86400000L -> "${elapsed / 3600000L}小时前"
        else -> {
            // Past 24 hours, calendar days in timeZone decide: the previous day gives the
            // yesterday label, otherwise MM-dd within the current year, or yyyy-MM-dd for other
            // years.
            val nowCalendar = Calendar.getInstance(timeZone)
            nowCalendar.timeInMillis = now
            val reviewCalendar = Calendar.getInstance(timeZone)
            reviewCalendar.timeInMillis = reviewAtMillis
            val yesterday = nowCalendar.clone() as Calendar
            yesterday.add(Calendar.DAY_OF_YEAR, -1)
            if (reviewCalendar.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) &&
                reviewCalendar.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)
            ) {
                "昨天"
            } else {
                val pattern = if (reviewCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)) "MM-dd" else "yyyy-MM-dd"
                // Locale.US keeps the digits ASCII whatever the device locale; the formatter's
                // zone is set to match the calendars.
                val format = SimpleDateFormat(pattern, Locale.US)
                format.timeZone = timeZone
                format.format(reviewAtMillis)
            }
        }
    }
}
