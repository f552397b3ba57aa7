/*
 * Loads the account's device list and logs out a device by id, both on the IO dispatcher. Every
 * failure is logged and returned as a failed Result. loadDevices merges three things in the
 * mapper: the server list, this device's androidId, and account details built from the local
 * session.
 */
package app.coroutines.continuations

import android.util.Log
import app.datastore.UserPrefsStore
import app.di.ServiceProvider
import app.mapper.DtoMapper
import app.mapper.TimestampParser
import app.net.DeviceInfo2
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.model.UserProfile
import com.pelrarix.bwandroidvideo.core.model.device.DeviceAccountInfo
import com.pelrarix.bwandroidvideo.core.model.device.DeviceManagementPage
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.device.DeviceIdRequest
import com.pelrarix.bwandroidvideo.data.dto.device.DeviceListDto
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class DeviceMgmtRepo @Inject constructor(
    private val api: ApiService,
    mock: ServiceProvider,
    private val deviceInfo: DeviceInfo2,
    private val session: UserPrefsStore
) : DeviceRepository {

    override suspend fun loadDevices(): Result<DeviceManagementPage> = withContext(Dispatchers.IO) {
        runCatching {
            val resp = api.deviceList()
            // A non-success response is turned into an exception, so runCatching yields a failed
            // Result carrying the server message.
            if (!resp.isSuccess) throw ServerErrorException(resp.msg ?: "device list failed")
            // A success with no body is treated as an empty list, not as a failure.
            val dto = resp.data ?: DeviceListDto()
            val androidId = deviceInfo.androidId
            val accountInfo = buildAccountInfo()
            DtoMapper.toDeviceManagementPage(dto, androidId, accountInfo)
        }.onFailure { Log.e("DeviceMgmtRepo", "loadDevices 失败: ${it.message}") }
    }

    override suspend fun logoutDevice(deviceId: String): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                val resp = api.deviceLogout(DeviceIdRequest(deviceId))
                if (!resp.isSuccess) throw ServerErrorException(resp.msg ?: "device logout failed")
            }.onFailure { Log.e("DeviceMgmtRepo", "logoutDevice 失败: ${it.message}") }
        }

    /** 由本地会话中的用户资料与最近登录时间构建账号信息。 */
    suspend fun buildAccountInfo(): DeviceAccountInfo {
        // first() takes the value each flow holds now and then stops collecting.
        val user = session.primaryUserFlow.first() as UserProfile?
        val latestLogin = (session.quinaryUserFlow.first() as String?)?.trim().orEmpty()
        val displayLatestLogin = when {
            latestLogin.length == 0 -> null
            else -> {
                val epochValue = latestLogin.toLongOrNull()
                if (epochValue != null) {
                    // 纯数字：10 位左右按秒处理，否则按毫秒处理；非正数不显示
                    if (epochValue > 0) {
                        // For example, "1700000000" has 10 characters, so it is multiplied to
                        // 1700000000000 ms. A 13-digit value is passed through unchanged.
                        DtoMapper.formatDate(if (latestLogin.length <= 11) epochValue * 1000 else epochValue)
                    } else {
                        null
                    }
                } else {
                    // Text that is not purely numeric goes to TimestampParser. If parsing fails,
                    // the first ten characters are shown as they are, unless they start with
                    // "1970" or "0000". Text shorter than ten characters gives null.
                    val loginMillis = TimestampParser.parseTimestamp(latestLogin)
                    when {
                        loginMillis != null -> DtoMapper.formatDate(loginMillis.toLong())
                        latestLogin.length >= 10 -> latestLogin.substring(0, 10)
                            .takeIf { !it.startsWith("1970") && !it.startsWith("0000") }
                        else -> null
                    }
                }
            }
        }
        // A missing profile yields an empty nickname, non-VIP, and no avatar or level name. A
        // blank membership tag also becomes null.
        return DeviceAccountInfo(
            nickname = user?.nickname.orEmpty(),
            avatarUrl = user?.avatar,
            isVip = user?.isVip == true,
            vipLevelName = user?.membershipTag?.takeIf { it.isNotBlank() },
            vipExpiryText = displayLatestLogin
        )
    }
}
