/*
 * Turns a target id into a screen launch. openAppPageById parses the id. Targets that need no
 * login go straight to openAppPage with loggedIn false and no entry point. The others fetch Hilt
 * bindings, check login on the main-thread scope and route with the result. openAppPage switches
 * on the decision and starts most Open targets at once, while EDIT_PROFILE first reads the stored
 * user id and fetches the profile. Every launch that follows a suspension is guarded by
 * isActivityFinishing.
 */
package app.banner2

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.datastore.AppUtils
import app.datastore.createMyCollectionIntent
import app.network.client.showToast
import app.support.AppHelpers
import app.support.createLoginIntent
import app.util.keyed.VideoCacheUtils
import app.util.keyed.membershipIntent
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.apppage.AppPageRouteDecider
import com.pelrarix.bwandroidvideo.core.model.apppage.AppPageTarget
import com.pelrarix.bwandroidvideo.ui.feature.devicemanagement.DeviceManagementActivity
import com.pelrarix.bwandroidvideo.ui.feature.download.DownloadActivity
import com.pelrarix.bwandroidvideo.ui.feature.helpfeedback.HelpFeedbackActivity
import com.pelrarix.bwandroidvideo.ui.feature.history.HistoryActivity
import com.pelrarix.bwandroidvideo.ui.feature.invite.InviteActivity
import com.pelrarix.bwandroidvideo.ui.feature.message.MessageCenterActivity
import com.pelrarix.bwandroidvideo.ui.feature.order.OrderListActivity
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.EditProfileActivity
import com.pelrarix.bwandroidvideo.ui.feature.settings.SettingsActivity
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.TaskCenterActivity
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import mycollection.state.CollectionMode

internal object AppPageNavigator {
    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and Main.immediate runs a
     * launch without redispatch when already on the main thread, so startActivity and toasts
     * happen on the UI thread.
     */
    val appCoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    fun openAppPageById(context: Context, targetId: String) {
        // Ids that fromWire cannot parse come back null, and the call then does nothing.
        val target = AppPageTarget.fromWire(targetId) ?: return
        if (!target.requiresLogin) {
            // Here entryPoint is null, so an Open decision for EDIT_PROFILE reached this way
            // returns without action.
            openAppPage(context, AppPageRouteDecider.decide(targetId, loggedIn = false), null)
            return
        }
        // The application context is used only for the Hilt lookup; screens are still started from
        // the caller's context.
        val appContext = context.applicationContext
        val entryPoint = EntryPointAccessors.fromApplication(
            appContext,
            AppSessionEntryPoint::class.java,
        )
        appCoroutineScope.launch {
            // Any exception from checkLogin counts as logged out, so the decider always gets a
            // boolean.
            val isLoggedIn = runCatching {
                entryPoint.loginState().checkLogin()
            }.getOrDefault(false)
            // The login check suspends, so the calling activity may have closed meanwhile; in that
            // case nothing is opened.
            if (isActivityFinishing(context)) return@launch
            openAppPage(context, AppPageRouteDecider.decide(targetId, isLoggedIn), entryPoint)
        }
    }

    fun openAppPage(
        context: Context,
        decision: AppPageRouteDecider.Decision,
        entryPoint: AppSessionEntryPoint?,
    ) {
        when (decision) {
            is AppPageRouteDecider.Decision.Open -> {
                when (decision.target) {
                    AppPageTarget.VIP -> context.startActivity(
                        VideoCacheUtils.membershipIntent(context),
                    )
                    AppPageTarget.EDIT_PROFILE -> {
                        // The profile path needs the Hilt bindings; with no entry point this
                        // target is skipped without feedback.
                        val accessor = entryPoint ?: return
                        appCoroutineScope.launch {
                            // Only the first value of the stored user id is taken; a null id means
                            // no signed-in user, so the login screen opens instead.
                            val userId = accessor.session().quaternaryUserFlow.first() as Long?
                            if (userId == null) {
                                if (!isActivityFinishing(context)) {
                                    context.startActivity(AppHelpers.createLoginIntent(context))
                                }
                                return@launch
                            }
                            // fetchUserProfile suspends and returns a Result, so the activity is
                            // checked again before anything is shown.
                            val profile = accessor.userDetail().fetchUserProfile(userId)
                            if (isActivityFinishing(context)) return@launch
                            // On success the edit screen starts with the profile fields as extras:
                            // gender as its raw value and a null bio as an empty string. On
                            // failure only a toast shows, so the two outcomes never both happen.
                            profile.getOrNull()?.let { data ->
                                val intent = Intent(
                                    context,
                                    EditProfileActivity::class.java,
                                ).putExtra(
                                    "nickname",
                                    data.nickname,
                                ).putExtra(
                                    "gender",
                                    data.gender.raw,
                                ).putExtra(
                                    "region",
                                    data.region,
                                ).putExtra(
                                    "bio",
                                    data.bio.orEmpty(),
                                ).putExtra(
                                    "avatar",
                                    data.avatarUrl,
                                )
                                context.startActivity(intent)
                            }
                            if (profile.isFailure) {
                                showToast(context, R.string.profile_load_failed)
                            }
                        }
                    }
                    AppPageTarget.INVITE -> context.startActivity(Intent(context, InviteActivity::class.java))
                    AppPageTarget.MESSAGES -> context.startActivity(Intent(context, MessageCenterActivity::class.java))
                    AppPageTarget.HELP -> context.startActivity(Intent(context, HelpFeedbackActivity::class.java))
                    AppPageTarget.TASK_CENTER -> context.startActivity(Intent(context, TaskCenterActivity::class.java))
                    AppPageTarget.DEVICES -> context.startActivity(Intent(context, DeviceManagementActivity::class.java))
                    AppPageTarget.ORDERS -> context.startActivity(Intent(context, OrderListActivity::class.java))
                    AppPageTarget.PURCHASED -> Unit
                    // Both collection targets open the same screen and differ only in the
                    // CollectionMode passed.
                    AppPageTarget.FOLLOW -> context.startActivity(
                        AppUtils.createMyCollectionIntent(
                            context,
                            CollectionMode.FOLLOW_AND_RESERVATION,
                        ),
                    )
                    AppPageTarget.COLLECTION -> context.startActivity(
                        AppUtils.createMyCollectionIntent(
                            context,
                            CollectionMode.STANDALONE,
                        ),
                    )
                    AppPageTarget.HISTORY -> context.startActivity(Intent(context, HistoryActivity::class.java))
                    AppPageTarget.DOWNLOAD -> context.startActivity(Intent(context, DownloadActivity::class.java))
                    AppPageTarget.SETTINGS -> context.startActivity(Intent(context, SettingsActivity::class.java))
                }
            }
            // The login intent carries no reference to the requested target. Placeholder only
            // shows a coming-soon toast, and Ignore does nothing.
            AppPageRouteDecider.Decision.Login -> context.startActivity(AppHelpers.createLoginIntent(context))
            is AppPageRouteDecider.Decision.Placeholder -> showToast(context, R.string.coming_soon)
            AppPageRouteDecider.Decision.Ignore -> Unit
        }
    }

    /**
     * Only an Activity can be finishing; any other context, such as the application context,
     * returns false, so callers go ahead.
     */
    fun isActivityFinishing(context: Context): Boolean =
        (context as? Activity)?.let { it.isFinishing || it.isDestroyed } ?: false
}
