/*
 * Turns DeviceDetailArgs into display strings for the view and removes the shown device through
 * the repository. load() must run before remove(), because remove() reads the args that load()
 * saves. Blank or missing optional values fall back to the dash label.
 */
package app.di2

import com.pelrarix.bwandroidvideo.ui.feature.devicemanagement.detail.DeviceDetailContract
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.presenter.BasePresenter
import app.coroutines.continuations.DeviceRepository
import app.util3.AppUtils

// Presenter：把 [DeviceDetailArgs] 投影成 UI 模型并派发给 view。
class DeviceDetailPresenter @Inject constructor(
    private val repo: DeviceRepository,
) : BasePresenter<DeviceDetailContract.View>(), DeviceDetailContract.Presenter {

    private var args: DeviceDetailArgs? = null

    override fun load(args: DeviceDetailArgs, labels: DeviceDetailLabels) {
        this.args = args
        // Args are saved before this check, so remove() still works when no view is attached.
        val view = this.view ?: return

        val dash = labels.dash
        view.showDetail(
            DeviceDetailUiModel(

                deviceName = args.deviceName.ifBlank { dash },
                lastActiveText = if (args.lastActiveMillis > 0) {
                    // Zero or negative millis show the dash instead; formatting uses the device's
                    // default locale and time zone.
                    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                        .format(Date(args.lastActiveMillis))
                } else dash,
                placeText = args.location?.ifBlank { null } ?: dash,
                ipText = args.ip?.ifBlank { null } ?: dash,
                stateText = args.statusText?.ifBlank { null } ?: if (args.isOnline) labels.online else labels.offline,
                // 当前设备时隐藏移除按钮
                showRemove = !args.isCurrent,
            )
        )
    }

    // 移除当前详情对应的设备，成功后关闭界面并刷新。
    override fun remove() {
        // Does nothing if load() was never called.
        val deviceId = args?.deviceId ?: return
        scope.launch {
            val result = repo.logoutDevice(deviceId)
            result.onSuccess {
                view?.showRemoveSuccess()
                view?.closeWithRefresh()
                }

            // On failure the screen stays open and shows the mapped error message.
            result.onFailure {
                view?.showError(AppUtils.getErrorMessage(it))
            }
        }
    }

}
