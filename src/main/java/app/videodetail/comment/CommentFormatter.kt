package app.videodetail.comment

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.pelrarix.bwandroidvideo.R

/**
 * Comment presentation helpers.
 */
internal object CommentFormatter {
    /** Matches the 回复 prefix followed by an ASCII (`@`) or fullwidth (`＠`) at sign. */
    val REPLY_PREFIX_REGEX: Regex = Regex("""^回复\s*[@＠]\s*""")

    /**
     * Builds a highlighted reply cue in front of the content from the target in [replyInfo].
     * Without a usable reply target the content is returned as-is.
     */
    fun formatReply(
        ctx: Context,
        replyInfo: String?,
        content: String
    ): CharSequence {
        // Takes the text before the first colon and strips a leading reply prefix from it.
        val target = replyInfo?.takeIf { it.isNotBlank() }
            ?.let { info ->
                info.indexOfFirst { it == '：' || it == ':' }
                    .takeIf { it > 0 }
                    ?.let { info.substring(0, it).trim() }
            }
            ?.let { REPLY_PREFIX_REGEX.replaceFirst(it, "").trim() }
            ?.takeIf { it.isNotEmpty() }
            ?: return content
        // Here target is non-empty. For example, replyInfo "回复@Ann：hi" gives "Ann". Having no
        // colon, a colon at index 0 or an empty remainder returns content unchanged.
        val cue = ctx.getString(R.string.bw_video_comment_reply_cue, target)
        return SpannableString(cue + content).apply {
            // Only the cue prefix is tinted. The exclusive bounds keep text inserted at its edges
            // out of the span.
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.bw_text_hint)),
                0,
                cue.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /** Joins the time flag and the location with a middle dot, skipping empty parts. */
    fun joinTimeLocation(ctx: Context, timeFlag: String, location: String?): String {
        // For example, "2h" with a null location gives "2h", and "2h" with "Paris" gives "2h ·
        // Paris". Both empty gives "".
        val segments = buildList {
            if (timeFlag.isNotEmpty()) add(timeFlag)
            if (!location.isNullOrEmpty()) add(location)
        }
        if (segments.isEmpty()) return ""
        return segments.joinToString(separator = " · ")
    }
}
