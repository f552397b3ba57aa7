/*
 * Inflates a card with exactly three VIP entry slots and binds them, in order, to the first three
 * items of the VIP module. Construction aligns the slots to start, center and end. It gives a
 * click listener only to slots whose item has a non-empty target type, then fills the subtitles
 * with no user profile. Call updateSubtitles again with a profile to refresh the text once it is
 * known.
 */
package app.profile.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.download.select.DispatchClickListener
import app.profile.card.CardAlignment
import app.profile.card.applyAlignment
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.UserProfile
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileLayoutRules
import com.pelrarix.bwandroidvideo.core.model.profilelayout.ProfileModule
import com.pelrarix.bwandroidvideo.databinding.ViewProfileCardEntryBinding
import com.pelrarix.bwandroidvideo.databinding.ViewProfileVipEntriesCardBinding

class VipEntriesCard(
    parent: ViewGroup,
    val vipEntries: ProfileModule.VipEntries,
    val onClick: ProfileEntryClickAction
) {
    val binding: ViewProfileVipEntriesCardBinding =
        ViewProfileVipEntriesCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    val cardBindings: List<ViewProfileCardEntryBinding>

    init {
        binding.entries.apply {
            val bindings = listOf(
                entryVideoMember,
                entryCinema,
                entryInvite
            )
            cardBindings = bindings
            bindings.forEachIndexed { index, entry ->
                entry.applyAlignment(
                    when (index) {
                        0 -> CardAlignment.START
                        1 -> CardAlignment.CENTER
                        else -> CardAlignment.END
                    }
                )
                val item = vipEntries.items.getOrNull(index)
                // Passing a null listener does not reset clickability, so isClickable is turned
                // off explicitly. A missing item or an empty target type leaves the slot inert.
                if (item == null || item.targetType.isEmpty()) {
                    entry.root.setOnClickListener(null)
                    entry.root.isClickable = false
                } else {
                    entry.root.setOnClickListener(DispatchClickListener(this@VipEntriesCard, item, 26))
                }
            }
        }
        updateSubtitles(null)
    }

    fun updateSubtitles(userProfile: UserProfile?) {
        val context = binding.root.context
        cardBindings.forEachIndexed { index, itemBinding ->
            val item = vipEntries.items.getOrNull(index) ?: return@forEachIndexed
            val subtitle = when (val spec = ProfileLayoutRules.vipSubtitle(item)) {
                is ProfileLayoutRules.VipSubtitle.Text -> spec.text
                ProfileLayoutRules.VipSubtitle.Hidden -> ""
                // The profile's own subtitle is used only when the user is logged in and the
                // subtitle is non-empty. Otherwise, including when the profile is null, the
                // default string resource is shown. Slots with no item keep their earlier text.
                ProfileLayoutRules.VipSubtitle.VideoMember -> userProfile?.let { profile ->
                    profile.videoMemberSubtitle.takeIf { profile.isLoggedIn && it.isNotEmpty() }
                } ?: context.getString(R.string.profile_vip_video_member_subtitle)
                ProfileLayoutRules.VipSubtitle.Invite -> context.getString(R.string.profile_vip_invite_subtitle)
            }
            itemBinding.entryTitle.text = item.title
            itemBinding.entrySubtitle.text = subtitle
            // The Hidden case yields an empty string, which hides the subtitle view.
            itemBinding.entrySubtitle.isVisible = subtitle.isNotEmpty()
        }
    }
}
