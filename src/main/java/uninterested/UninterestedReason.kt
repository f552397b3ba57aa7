package uninterested

import androidx.annotation.StringRes
import com.pelrarix.bwandroidvideo.R

/** A reason offered on the "not interested" sheet; each is shown as a pill titled [titleRes]. */
enum class UninterestedReason(@StringRes val titleRes: Int) {
    NOT_INTERESTED(R.string.uninterested_reason_not_interested),
    ALREADY_WATCHED(R.string.uninterested_reason_already_watched),
    LOW_QUALITY(R.string.uninterested_reason_low_quality),
}
