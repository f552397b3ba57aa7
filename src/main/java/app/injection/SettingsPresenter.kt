/*
 * Backs the settings screen. Each method launches a coroutine in the presenter scope that reads
 * from or writes to a repository or preference store, then pushes the result to the attached view.
 * A safe cast means nothing is shown when no view is attached. Attaching triggers the login-state
 * and storage-size loads. The two setters write a debug override and then re-run their matching
 * loader, so the view reflects the value just stored.
 */
package app.injection

import app.datastore.detailLayoutDebugDataStore
import app.datastore.PreviewLayoutStore
import app.datastore.UserPrefsStore
import app.repository.AuthRepository
import app.repository.DownloadStatsRepository
import app.repository.TellaToRepository
import app.rules.ApplyStateAction
import app.rules.BackendMode
import app.rules.RuleModeSelection
import app.rules.RuleSyncManager
import app.ui.presenter.BasePresenter
import androidx.datastore.preferences.core.edit
import com.pelrarix.bwandroidvideo.ui.feature.settings.SettingsContract
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

public class SettingsPresenter
    @Inject
    constructor(
        private val session: UserPrefsStore,
        private val authRepo: AuthRepository,
        private val storageRepo: DownloadStatsRepository,
        private val tellaToRepo: TellaToRepository,
        private val ruleMode: RuleSyncManager,
        private val detailLayoutDebug: PreviewLayoutStore,
    ) : BasePresenter<SettingsContract.View>(),
        SettingsContract.Presenter {
        override fun onAttach() {
            this.checkLoginState()
            this.loadStorageDetail()
        }

        override fun loadRuleModeDebug() {
            this.scope.launch {
                val v = attachedView as? SettingsContract.View ?: return@launch
                // This suspends until the rule sync has published once, so the row is not filled
                // before then.
                val zs = ruleMode.firstPublished.await()
                val enabled = zs.isRuleMode()
                // The row offers the mode after the stored one (follow, single, rule, then follow again).
                val selection = ruleMode.fetchBackendMode()
                // If there are three entries, a stored ordinal of 2 gives (2 + 1) % 3 = 0, which
                // wraps to the first mode.
                v.showRuleModeDebug(enabled, BackendMode.entries[(selection.ordinal + 1) % BackendMode.entries.size])
                return@launch
            }
        }

        override fun setRuleModeDebug(value: RuleModeSelection) {
            this.scope.launch {
                val rule = ruleMode
                // A selection whose ruleMode is null is stored as the string "follow". The reload
                // that follows then refreshes the row from the new value.
                val backendMode = value.ruleMode?.value ?: "follow"
                rule.repository.writeValue(rule.repository.debugOverrideKey.name, backendMode)
                loadRuleModeDebug()
                return@launch
            }
        }

        override fun checkLoginState() {
            this.scope.launch {
                val value = session.primaryUserFlow.first()
                // Only the first emitted primary user is read, so the view shows a one-time
                // snapshot and later login changes are not pushed.
                val flag = value != null
                (attachedView as? SettingsContract.View)?.showLoginState(flag)
                return@launch
            }
        }

        override fun loadStorageDetail() {
            this.scope.launch {
                val v = attachedView as? SettingsContract.View ?: return@launch
                val sizeBytes = storageRepo.getTotalDownloadSize()
                v.showStorageDetail(sizeBytes)
                return@launch
            }
        }

        override fun loadDetailLayoutPreview() {
            this.scope.launch {
                val v = attachedView as? SettingsContract.View ?: return@launch
                v.showDetailLayoutPreview(detailLayoutDebug.getPreviewLayoutId())
                return@launch
            }
        }

        override fun setDetailLayoutPreview(layoutId: String?) {
            this.scope.launch {
                // The id is trimmed before storage. A null id stays null and is passed to
                // ApplyStateAction as it is.
                val trimmedId = layoutId?.trim()
                detailLayoutDebug.context.detailLayoutDebugDataStore
                    .edit(ApplyStateAction(trimmedId, detailLayoutDebug.layoutIdKey.name))
                loadDetailLayoutPreview()
                return@launch
            }
        }

        override fun logout() {
            this.scope.launch {
                // The view hears about logout only after authRepo.logout returns; if that call
                // throws, onLogoutDone is never called.
                authRepo.logout()
                (attachedView as? SettingsContract.View)?.onLogoutDone()
                return@launch
            }
        }

        override fun loadTellaToTestVodId() {
            this.scope.launch {
                val tellaToId = tellaToRepo.getRecommendedSeriesId()
                // When no recommended series id is found, the view is left untouched.
                if (tellaToId == null) return@launch
                (attachedView as? SettingsContract.View)?.fillTellaToTestVodId(tellaToId)
                return@launch
            }
        }
    }
