/*
 * Binds a user profile to an identity header and, when a membership binding is given, to three
 * fixed membership entries. The init block sets up the entry texts, alignments and click listeners
 * once. bindProfile stores the user, redraws the header and refreshes the video-member subtitle.
 * The header splits on login state: a logged-out user gets a placeholder nickname, hidden points
 * and a cleared tag and badge, while a logged-in user gets styled points text plus the tag and
 * badge from decor. Every click goes through ProfileClickListener with a kind number, and decor
 * and showPoints only take effect on the next bindHeader call.
 */
package app.profile.card

import com.pelrarix.bwandroidvideo.R
import image.bindImage
import image.loadImage

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.pelrarix.bwandroidvideo.core.model.ProfileCardDecor
import com.pelrarix.bwandroidvideo.core.model.UserProfile
import com.pelrarix.bwandroidvideo.databinding.ViewProfileIdentityHeaderBinding
import com.pelrarix.bwandroidvideo.databinding.ViewProfileMembershipEntriesBinding

/**
 * 资料卡绑定器：身份 Header + 可选的会员条目（视频会员 / 影院 / 邀请）。
 *
 * [membershipBinding] 为 null 时只绑定 Header。
 */
class ProfileCardBinder(
    val identityBinding: ViewProfileIdentityHeaderBinding,
    private val membershipBinding: ViewProfileMembershipEntriesBinding?,
    private val context: Context,
    val host: ProfileEventHandler,
) {

    /**
     * Set only by bindProfile; calling bindHeader directly leaves it unchanged.
     */
    var profile: UserProfile? = null
        private set

    /** 会员标签与认证徽章的装饰数据，默认空装饰。 */
    internal var decor: ProfileCardDecor = ProfileCardDecor.EMPTY

    /** 是否展示积分行。 */
    var showPoints: Boolean = true

    /**
     * Runs once per binder and is skipped when membershipBinding is null, so header-only cards get
     * no entry texts or listeners.
     */
    init {
        membershipBinding?.run {
            entryVideoMember.setTexts(
                context.getString(R.string.entry_videomember_title),
                context.getString(R.string.entry_videomember_subtitle),
            )
            entryCinema.setTexts(
                context.getString(R.string.entry_cinema_title),
                context.getString(R.string.entry_cinema_subtitle),
            )
            entryInvite.setTexts(
                context.getString(R.string.entry_invite_title),
                context.getString(R.string.entry_invite_subtitle),
            )

            // The list position picks the alignment: the video-member entry is START, cinema is
            // CENTER and invite is END.
            listOf(entryVideoMember, entryCinema, entryInvite).forEachIndexed { index, entry ->
                entry.applyAlignment(
                    when (index) {
                        0 -> CardAlignment.START
                        1 -> CardAlignment.CENTER
                        else -> CardAlignment.END
                    },
                )
            }

            // ProfileClickListener maps kinds 2, 3 and 4 to host onDestroy, onResume and onStart
            // respectively.
            entryVideoMember.root.setOnClickListener(ProfileClickListener(this@ProfileCardBinder, 2))
            entryCinema.root.setOnClickListener(ProfileClickListener(this@ProfileCardBinder, 3))
            entryInvite.root.setOnClickListener(ProfileClickListener(this@ProfileCardBinder, 4))
        }
    }

    fun bindProfile(user: UserProfile) {
        profile = user
        bindHeader(user)
        // Only the video-member entry is rebound per user; the cinema and invite entries keep the
        // texts set in init.
        membershipBinding?.entryVideoMember?.apply {
            val title = context.getString(R.string.entry_videomember_title)
            // The user's subtitle is used only when logged in and non-empty; otherwise the
            // resource string is used, so a logged-out user always sees the default.
            val subtitle = user.videoMemberSubtitle.takeIf { user.isLoggedIn && it.isNotEmpty() }
                ?: context.getString(R.string.entry_videomember_subtitle)
            entryTitle.text = title
            entrySubtitle.text = subtitle
            // The subtitle view is hidden only when the chosen text is empty, which can happen
            // only if the resource string itself is empty.
            entrySubtitle.isVisible = subtitle.isNotEmpty()
        }
    }

    fun bindHeader(profile: UserProfile) {
        // The avatar is loaded before the login branch, so both states show it.
        identityBinding.avatar.loadImage(profile.avatar)
        if (!profile.isLoggedIn) {
            // The listener is replaced on every bind: logged-out clicks use kind 0 (host onStop)
            // and logged-in clicks use kind 1 (host onPause).
            identityBinding.root.setOnClickListener(ProfileClickListener(this, 0))
            identityBinding.nickname.text = context.getString(R.string.profile_not_logged_in)
            identityBinding.membershipTag.setTag(null)
            identityBinding.statsPoints.isVisible = false
            identityBinding.verifiedBadge.bindImage(false, null)
            // Points are hidden here regardless of showPoints, so the nickname is always centered
            // for logged-out users.
            alignNickname(showPoints = false)
            return
        }
        identityBinding.root.setOnClickListener(ProfileClickListener(this, 1))
        identityBinding.nickname.text = profile.nickname
        // showPoints is read at bind time, so changing it later needs another bindHeader call.
        identityBinding.statsPoints.isVisible = showPoints
        // 积分：标签 + 空格 + 粗体数字，两段分别着色。
        val points = SpannableStringBuilder()
        // For example, a label "Points" becomes "Points " with length 7, and the first span covers
        // 0 to 7, including the space.
        points.append(context.getString(R.string.profile_stat_points_label)).append(' ')
        points.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.points_label_text)),
            0,
            points.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        // valueStart marks where the digits begin; with 1234 points the digits span 7 to 11 and
        // get both the orange color and bold.
        val valueStart = points.length
        points.append(profile.points.toString())
        points.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary_orange)),
            valueStart,
            points.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        points.setSpan(StyleSpan(Typeface.BOLD), valueStart, points.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        identityBinding.statsPoints.text = points
        // 不展示积分时昵称垂直居中。
        alignNickname(showPoints)
        // 会员标签与认证徽章取自装饰数据。
        identityBinding.membershipTag.setTag(decor.calriVio)
        identityBinding.verifiedBadge.bindImage(decor.verified, decor.verificationIcon)
    }

    /**
     * 展示积分时昵称垂直偏置为 0（顶部），不展示时为 0.5（居中）；
     * 布局参数不是 ConstraintLayout.LayoutParams 时不处理。
     */
    private fun alignNickname(showPoints: Boolean) {
        val lp = identityBinding.nickname.layoutParams as? ConstraintLayout.LayoutParams ?: return
        val bias = if (showPoints) 0f else 0.5f
        // layoutParams are reassigned only when the bias actually changes, which avoids a layout
        // request on repeated binds.
        if (lp.verticalBias != bias) {
            lp.verticalBias = bias
            identityBinding.nickname.layoutParams = lp
        }
    }
}
