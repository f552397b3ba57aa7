/*
 * Runs one of several invite-screen actions on an InviteFragment, chosen by the kind given at
 * construction, and returns the value of the branch that ran. Kind 0 builds an InviteSharer. Kind
 * 1 goes back to the home tab of the hosting tab fragment, or finishes the activity if there is
 * none. Kind 2 opens a PlaybackDialog seeded with the clipboard invite code. Kind 3 shares the
 * user's invite link. Any other kind asks the presenter for the next record page.
 */
package invite

import android.content.Intent
import app.dispatch.LambdaInvoker
import app.network.client.showToast
import app.playback.settings.PlaybackDialog
import app.support.AppHelpers
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.caltelix.AppTabRoute
import com.pelrarix.bwandroidvideo.ui.feature.invite.InviteFragment
import com.pelrarix.bwandroidvideo.ui.feature.tabhost.TabHostFragment

class InviteFragmentAction(private val fragment: InviteFragment, private val kind: Int) : () -> Any? {

    override fun invoke() = fragment.run {
        when (kind) {
            0 -> InviteSharer(requireContext())
            1 -> {
                val tabHost = parentFragment as? TabHostFragment
                if (tabHost != null) {
                    // If there is no active tab id or no matching tab, the route is null, which is
                    // not Home, so Home is selected as well.
                    val currentRoute = tabHost.activeTabId?.let { tabHost.findTabItem(it) }?.route
                    if (currentRoute != AppTabRoute.Home) {
                        tabHost.selectRoute(AppTabRoute.Home)
                    }
                } else {
                    activity?.finish()
                }
            }

            2 -> {
                PlaybackDialog(
                    requireContext(),
                    AppHelpers.getClipboardInviteCode(requireContext()),
                    LambdaInvoker(fragment, 19),
                    1,
                ).show()
            }

            3 -> {
                val mineL = pageData?.mine
                // Sharing needs a non-blank invite link; without one only a toast is shown.
                if (mineL == null || mineL.inviteLink.isBlank()) {
                    showToast(requireContext(), R.string.invite_only_loggedin)
                } else {
                    // A missing config or share text becomes empty, so the bare link is shared
                    // instead.
                    val shareText = pageData?.config?.shareText.orEmpty()
                    // The configured share text carries a "{link}" placeholder for the invite link
                    val text = if (!shareText.isBlank()) {
                        // Every occurrence is replaced; for example "Join: {link}" with link L
                        // becomes "Join: L".
                        shareText.replace("{link}", mineL.inviteLink)
                    } else {
                        mineL.inviteLink
                    }
                    // The chooser lets the user pick any app that accepts a plain-text
                    // ACTION_SEND.
                    startActivity(
                        Intent.createChooser(
                            Intent(Intent.ACTION_SEND).apply {
                                type = "text/plain"
                                putExtra(Intent.EXTRA_TEXT, text)
                            },
                            getString(R.string.invite_share_title),
                        ),
                    )
                }
            }

            else -> presenter.loadRecords(false)
        }
    }
}
