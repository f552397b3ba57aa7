/*
 * A header with two options for the comment sort order, hot and latest. A click only reports the
 * chosen VideoCommentSort through onSortSelected and does not change the highlight. The owner must
 * call setSelectedSort to show the choice. The header starts with hot highlighted.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.comment

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentSort
import com.pelrarix.bwandroidvideo.databinding.ViewCommentSortHeaderBinding

class CommentSortHeaderView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    private val binding = ViewCommentSortHeaderBinding.inflate(LayoutInflater.from(context), this)

    /** 排序切换回调 */
    var onSortSelected: ((VideoCommentSort) -> Unit)? = null

    init {
        binding.sortHot.setOnClickListener { onSortSelected?.invoke(VideoCommentSort.HOT) }
        binding.sortLatest.setOnClickListener { onSortSelected?.invoke(VideoCommentSort.LATEST) }
        setSelectedSort(VideoCommentSort.HOT)
    }

    /** 高亮当前排序选项：选中项主色加粗，另一项次色常规 */
    fun setSelectedSort(sort: VideoCommentSort) {
        val primary = ContextCompat.getColor(context, R.color.text_primary)
        val secondary = ContextCompat.getColor(context, R.color.text_secondary)
        // Any value other than HOT is drawn as LATEST being selected.
        val isHot = sort == VideoCommentSort.HOT
        binding.sortHot.setTextColor(if (isHot) primary else secondary)
        // A null typeface applies the style to the default typeface.
        binding.sortHot.setTypeface(null, if (isHot) Typeface.BOLD else Typeface.NORMAL)
        binding.sortLatest.setTextColor(if (isHot) secondary else primary)
        binding.sortLatest.setTypeface(null, if (isHot) Typeface.NORMAL else Typeface.BOLD)
    }
}
