package app.paging

import com.pelrarix.bwandroidvideo.core.model.helpfeedback.FeedbackPage
import com.pelrarix.bwandroidvideo.core.model.helpfeedback.FeedbackRecord
import com.pelrarix.bwandroidvideo.data.dto.helpfeedback.FeedbackListDto

/**
 * One page of "my feedback": missing texts become "", a missing status is pending and missing
 * times are 0. The page count rounds up, e.g. 41 records at 20 a page give 3 pages.
 */
fun feedbackPageOf(dto: FeedbackListDto, pageSize: Int): FeedbackPage = FeedbackPage(
    records = dto.list.map {
        FeedbackRecord(
            id = it.id,
            content = it.content ?: "",
            reply = it.reply ?: "",
            replied = it.replied ?: false,
            status = it.status ?: FeedbackRecord.STATUS_PENDING,
            createdAtSec = it.createdAt ?: 0L,
            repliedAtSec = it.repliedAt ?: 0L,
        )
    },
    total = dto.total,
    totalPage = (dto.total + pageSize - 1) / pageSize,
)
