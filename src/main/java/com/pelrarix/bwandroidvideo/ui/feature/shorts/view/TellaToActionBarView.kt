package com.pelrarix.bwandroidvideo.ui.feature.shorts.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.tellato.view.ActionBarClickListener
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.databinding.ViewTellaToActionBarBinding

/**
 * The column of actions beside a short-drama card: like, comment, source, follow and share, each
 * an icon over its count. The host sets the tap callbacks and binds the card's item.
 */
class TellaToActionBarView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    val binding = ViewTellaToActionBarBinding.inflate(LayoutInflater.from(context), this)

    var onTapLike: (() -> Unit)? = null
    var onTapComment: (() -> Unit)? = null
    var onTapSource: (() -> Unit)? = null
    var onTapFollow: (() -> Unit)? = null
    var onTapShare: (() -> Unit)? = null

    /** Whether the follow action shows the collect count under its icon. */
    var collectCountVisible = true
        set(value) {
            field = value
            binding.labelFollow.visibility = if (value) View.VISIBLE else View.GONE
        }

    /** The item last bound; a new like on the same item plays the like pop. */
    private var boundId = Long.MIN_VALUE
    private var boundLiked = false

    init {
        orientation = VERTICAL
        binding.groupLike.setOnClickListener(ActionBarClickListener(this, 0))
        binding.groupComment.setOnClickListener(ActionBarClickListener(this, 1))
        binding.groupSource.setOnClickListener(ActionBarClickListener(this, 2))
        binding.groupFollow.setOnClickListener(ActionBarClickListener(this, 3))
        binding.groupShare.setOnClickListener(ActionBarClickListener(this, 4))
    }

    fun bind(item: TellaToItem) {
        val likedNow = item.id == boundId && !boundLiked && item.isLiked
        boundId = item.id
        boundLiked = item.isLiked
        binding.iconLike.isSelected = item.isLiked
        binding.labelLike.text = AppUtils.formatCount(context, item.likeCount)
        binding.labelComment.text = AppUtils.formatCount(context, item.commentCount)
        binding.iconFollow.isSelected = item.isFollowed
        binding.labelFollow.text = AppUtils.formatCount(context, item.collectCount)
        binding.labelShare.text = AppUtils.formatCount(context, item.shareCount)
        if (likedNow) {
            resetLikeAnimation()
            binding.iconLike.animate().scaleX(1.3f).scaleY(1.3f).setDuration(120L)
                .withEndAction {
                    binding.iconLike.animate().scaleX(1f).scaleY(1f).setDuration(120L)
                        .withEndAction { resetLikeAnimation() }
                }
        }
    }

    /** Stops the like pop and puts the icon back at its resting size. */
    fun resetLikeAnimation() {
        binding.iconLike.animate().cancel()
        binding.iconLike.scaleX = 1f
        binding.iconLike.scaleY = 1f
    }
}
