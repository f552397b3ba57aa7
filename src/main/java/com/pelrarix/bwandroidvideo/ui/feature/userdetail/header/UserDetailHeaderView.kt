package com.pelrarix.bwandroidvideo.ui.feature.userdetail.header

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.badge.BadgeView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserDetailProfile
import image.loadImage
import ui.userdetail.header.HeaderClickListener

/**
 * Top of the user detail page: back and more buttons, the profile (avatar, name, bio, counts) with
 * the follow button, and the badge toy layer drawn over them.
 */
class UserDetailHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    var onBackClick: (() -> Unit)? = null
    var onMoreClick: (() -> Unit)? = null
    var onActionClick: (() -> Unit)? = null

    /** Badges that fall and bounce with the device sensors, over the whole header. */
    internal val toyLayer = BadgeView(context)

    private val avatar = ImageView(context)
    private val nickname = TextView(context)
    private val bio = TextView(context)
    private val counts = TextView(context)
    private val action = TextView(context)

    init {
        val back = ImageView(context).apply { setImageResource(R.drawable.ic_arrow_back_black_24) }
        val more = ImageView(context).apply { setImageResource(android.R.drawable.ic_menu_more) }
        val topBar = FrameLayout(context).apply {
            addView(back, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START))
            addView(more, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END))
        }
        val size = resources.getDimensionPixelSize(R.dimen.badge_size)
        // The profile keeps 16dp from the screen's sides, and the follow button a control's height (48dp).
        val dp = resources.displayMetrics.density
        action.minHeight = (48 * dp).toInt()
        action.gravity = Gravity.CENTER_VERTICAL
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding((16 * dp).toInt(), 0, (16 * dp).toInt(), 0)
            addView(topBar)
            addView(avatar, LinearLayout.LayoutParams(size, size))
            addView(nickname)
            addView(bio)
            addView(counts)
            addView(action)
        }
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(toyLayer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        back.setOnClickListener(HeaderClickListener(this, 0))
        more.setOnClickListener(HeaderClickListener(this, 1))
        action.setOnClickListener(HeaderClickListener(this, 2))
    }

    // The header is as high as its content; the badge layer then takes that height (measured
    // against the screen's, it made the header fill the screen and pushed the tabs and pages below it).
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    }

    /** Shows [profile]; on the user's own page the follow button reads "edit profile" (it opens the editor). */
    fun bindProfile(profile: UserDetailProfile) {
        avatar.loadImage(profile.avatarUrl)
        nickname.text = profile.nickname
        bio.text = profile.bio
        bio.visibility = if (profile.bio.isNullOrBlank()) View.GONE else View.VISIBLE
        counts.text = listOf(profile.followingCount, profile.followersCount, profile.interactionCount).joinToString(" · ")
        action.setText(
            when {
                profile.isSelf -> R.string.user_detail_edit_profile
                profile.isFollowing -> R.string.following
                else -> R.string.rec_follow
            }
        )
    }
}
