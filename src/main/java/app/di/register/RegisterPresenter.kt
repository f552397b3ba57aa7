/*
 * Drives the register screen: it remembers a well-formed invite code taken from the clipboard,
 * submits registration through the auth repository, and then either offers a server-suggested
 * invite code or reports success. The remembered clipboard code lets a later submission tell a
 * pasted invite from a typed one. Repository calls run in the presenter's scope, and each view
 * update goes through the attached view, so updates are skipped when no view is attached. A shown
 * suggestion is answered through onSuggestedInviteDecision, which ends the flow.
 */
package app.di.register

import android.content.Context
import app.media.helpers.AppUtils
import app.repository.AuthRepository
import app.repository.InviteRepo
import app.repository.SignalBase
import app.ui.presenter.BasePresenter
import app.util3.AppUtils as MediaAppUtils
import com.pelrarix.bwandroidvideo.core.model.invite.InviteBindSource
import com.pelrarix.bwandroidvideo.core.model.invite.InviteCodeFormat
import com.pelrarix.bwandroidvideo.ui.feature.register.RegisterContract
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch

class RegisterPresenter @Inject constructor(
    private val repository: AuthRepository,
    private val inviteRepository: InviteRepo,
    @param:ApplicationContext private val appContext: Context,
) : BasePresenter<RegisterContract.View>(),
    RegisterContract.Presenter {
    /**
     * Holds the last clipboard code that passed normalization and the format check; register
     * compares against it to choose the clipboard source.
     */
    private var clipboardInviteCode: String? = null

    override fun onClipboardInviteCode(code: String) {
        // A code that fails normalization or the format check returns early and leaves any earlier
        // clipboard code and the field as they were.
        val normalizedCode =
            InviteCodeFormat
                .normalize(code)
                ?.takeIf { InviteCodeFormat.isWellFormed(it) }
                ?: return
        clipboardInviteCode = normalizedCode
        (attachedView as RegisterContract.View?)?.prefillInviteCode(normalizedCode)
    }

    override fun onSuggestedInviteDecision(code: String, useReward: Boolean) {
        if (!useReward) {
            (attachedView as RegisterContract.View?)?.onRegisterSuccess()
            return
        }
        scope.launch {
            // Success is reported whether or not the bind works; the result only picks the
            // follow-up message, either the reward label or an error text.
            val result = inviteRepository.bindInvite(code, InviteBindSource.IP)
            (attachedView as RegisterContract.View?)?.onRegisterSuccess()
            result.getOrNull()?.let { bind ->
                (attachedView as RegisterContract.View?)?.showInviteBindMessage(bind.rewardLabel)
            }
            result.exceptionOrNull()?.let { error ->
                (attachedView as RegisterContract.View?)?.showInviteBindMessage(MediaAppUtils.getErrorMessage(error))
            }
        }
    }

    override fun register(
        username: String,
        password: String,
        confirmPassword: String,
        email: String,
        inviteCode: String,
    ) {
        // An empty normalized code counts as no code, so no invite and no source are sent.
        val normalizedInvite = InviteCodeFormat.normalize(inviteCode)?.takeIf { it.isNotEmpty() }
        val inviteSource = when {
            normalizedInvite == null -> null
            // If the user keeps the prefilled clipboard code, it matches and counts as clipboard;
            // a typed or edited code counts as register.
            normalizedInvite == clipboardInviteCode -> InviteBindSource.CLIPBOARD
            else -> InviteBindSource.REGISTER
        }
        (attachedView as RegisterContract.View?)?.showSubmitting(true)
        scope.launch {
            val result = repository.register(
                username = username,
                password = password,
                confirmPassword = confirmPassword,
                email = email,
                inviteCode = normalizedInvite,
                inviteSource = inviteSource,
            )
            (attachedView as RegisterContract.View?)?.showSubmitting(false)
            result.getOrNull()?.let { auth ->
                // A suggested invite code is only offered when the user entered none
                val suggested = auth.suggestedInviteCode
                    ?.let { InviteCodeFormat.normalize(it) }
                    ?.takeIf { normalizedInvite == null && InviteCodeFormat.isWellFormed(it) }
                if (suggested != null) {
                    (attachedView as RegisterContract.View?)?.showSuggestedInviteBind(suggested)
                } else {
                    (attachedView as RegisterContract.View?)?.onRegisterSuccess()
                    // The bind message is shown only when it is not blank and the bind status is
                    // not the string skipped.
                    auth.inviteBindMessage?.takeIf {
                        it.isNotBlank() && auth.inviteBindStatus != "skipped"
                    }?.let { message ->
                        (attachedView as RegisterContract.View?)?.showInviteBindMessage(message)
                    }
                }
            }
            // A SignalBase error gets a label resolved with the app context; any other error falls
            // back to its message, or an empty string.
            result.exceptionOrNull()?.let { error ->
                val message = (error as? SignalBase)?.let { AppUtils.getLabel(it, appContext) } ?: error.message.orEmpty()
                (attachedView as RegisterContract.View?)?.showError(message)
            }
        }
    }
}
