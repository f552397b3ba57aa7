/*
 * Loads the device-management page from the repository and turns it into an ordered list for the
 * view: account header, status section, usage summary, then one row per device. start and
 * onReturnFromLogin check the login state first and load only when no page has loaded yet, while
 * refresh always tries a reload. The loaded and loading flags are shared by all these coroutines.
 * loading drops a call made while another load is running, and loaded decides whether the
 * first-load spinner shows.
 */
package app.devicemanagement.di

import app.coroutines.continuations.DeviceRepository
import app.datastore.getErrorMessage
import app.device.model.DeviceAccountHeaderUiModel
import app.device.model.DeviceAccountStatusUiModel
import app.device.model.Device
import app.device.model.DeviceRowUiModel
import app.device.model.DeviceSummaryUiModel
import app.device.model.Header
import app.device.model.SectionTitle
import app.device.model.Status
import app.device.model.Summary
import app.mapper.Days
import app.mapper.Hours
import app.mapper.JustNowText
import app.mapper.Minutes
import app.mapper.NeverText
import app.ui.presenter.BasePresenter
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.device.ManagedDeviceStatus
import com.pelrarix.bwandroidvideo.ui.feature.devicemanagement.DeviceManagementContract
import flow.continuation.LoginState
import javax.inject.Inject
import kotlinx.coroutines.launch

class DeviceManagementPresenter @Inject constructor(
    private val repo: DeviceRepository,
    private val loginState: LoginState
) : BasePresenter<DeviceManagementContract.View>(), DeviceManagementContract.Presenter {

    /**
     * Becomes true on the first successful load and is never reset, so later start and
     * onReturnFromLogin calls skip loading.
     */
    private var loaded = false
    /**
     * Set for the whole of loadPage so that a repeated refresh or start returns at once instead of
     * starting a second request.
     */
    private var loading = false

    override fun start() {
        scope.launch {
            if (loginState.isLoggedIn()) {
                if (!loaded) {
                    loadPage()
                }
            } else {
                view?.navigateToLogin()
            }
        }
    }

    override fun onReturnFromLogin() {
        scope.launch {
            if (loginState.isLoggedIn()) {
                if (!loaded) {
                    loadPage()
                }
            } else {
                // Unlike start, a logged-out return closes the page rather than navigating to
                // login again, so the login screen is not reopened in a loop.
                view?.closePage()
            }
        }
    }

    override fun refresh() {
        scope.launch { loadPage() }
    }

    suspend fun loadPage() {
        if (loading) return
        loading = true
        if (!loaded) {
            // The spinner shows only until the first success. Later refreshes swap the list
            // without it.
            view?.showFirstLoadProgress(true)
        }

        repo.loadDevices().onSuccess { page ->
            loaded = true
            view?.showFirstLoadProgress(false)
            view?.run {
                // Taken once so every device row measures its elapsed time from the same instant.
                val now = System.currentTimeMillis()
                showItems(buildList {
                    add(Header(page.account.run {
                        DeviceAccountHeaderUiModel(
                            nickname = nickname,
                            avatarUrl = avatarUrl,
                            isVip = isVip,
                            vipLevelName = vipLevelName?.takeIf { it.isNotBlank() },
                            vipExpiryText = vipExpiryText?.takeIf { it.isNotBlank() },
                            calriVio = calriVio
                        )
                    }))
                    add(SectionTitle(R.string.device_account_status))
                    add(Status(DeviceAccountStatusUiModel(
                        statusText = page.statusText?.takeIf { it.isNotBlank() },
                        desc = page.statusDesc?.takeIf { it.isNotBlank() }
                    )))
                    add(SectionTitle(R.string.device_usage_stats))
                    add(Summary(DeviceSummaryUiModel(
                        loginCount = page.loginCount,
                        playingCount = page.playingCount
                    )))
                    page.devices.forEach { d ->
                        add(Device(DeviceRowUiModel(
                            deviceId = d.deviceId,
                            name = d.name,
                            type = d.type,
                            isLocal = d.status == ManagedDeviceStatus.CURRENT,
                            isPlaying = d.isPlaying,
                            isOnline = d.status != ManagedDeviceStatus.OFFLINE,
                            relativeTime = run {
                                // The last activity is preferred, with the last login as a
                                // fallback. When both are null the row shows NeverText.
                                val t = d.lastActiveMillis ?: d.lastLoginMillis
                                if (t == null) {
                                    NeverText
                                } else {
                                    // The difference is in whole seconds. For example, 150000 ms
                                    // gives 150 s and Minutes(2), and 5400000 ms gives 5400 s and
                                    // Hours(1). A timestamp in the future gives a negative diff,
                                    // which falls into JustNowText.
                                    val diff = (now - t) / 1000
                                    when {
                                        diff < 60 -> JustNowText
                                        diff < 3600 -> Minutes((diff / 60).toInt())
                                        diff < 86400 -> Hours((diff / 3600).toInt())
                                        else -> Days((diff / 86400).toInt())
                                    }
                                }
                            },
                            location = d.lastActiveLocation ?: d.lastLoginLocation,
                            lastActiveMillis = d.lastActiveMillis ?: d.lastLoginMillis,
                            statusText = d.statusText,
                            ip = d.lastActiveIp ?: d.lastLoginIp
                        )))
                    }
                })
            }
        }.onFailure {
            // loaded stays false on failure, so the next start or return from login retries with
            // the spinner.
            view?.showFirstLoadProgress(false)
            view?.showError(it.getErrorMessage())
        }

        // Runs after both the success and failure branches, which allows the next load.
        loading = false
    }
}
