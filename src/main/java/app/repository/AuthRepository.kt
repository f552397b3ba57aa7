/*
 * Runs the account flows (login, register, password reset, reset-code request, profile refresh and
 * logout) against AuthApi and turns each outcome into a Result. Each public flow first checks its
 * input locally and returns the validator's error without any network call. It then calls the API
 * and passes the response through unwrapData or checkResponse, which treat code 1 as success,
 * report 401 and 301/302 on the broadcaster's flow, and throw for every other code. Successful
 * login and register go on to saveAuthData, which hands the token to the interceptor and writes
 * the session into DataStore.
 */
package app.repository

import androidx.datastore.preferences.core.edit
import app.datastore.sessionDataStore
import app.datastore.UserPrefsStore
import app.net.ActivityNavigator
import app.net.AuthTokenInterceptor
import app.net.LogoutReason
import com.pelrarix.bwandroidvideo.core.model.invite.InviteBindSource
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.auth.AuthApi
import com.pelrarix.bwandroidvideo.core.network.auth.AuthData
import com.pelrarix.bwandroidvideo.core.network.auth.LoginRequest
import com.pelrarix.bwandroidvideo.core.network.auth.RegisterRequest
import com.pelrarix.bwandroidvideo.core.network.auth.ResetPasswordRequest
import com.pelrarix.bwandroidvideo.core.network.auth.SendCodeRequest
import java.io.IOException
import javax.inject.Inject

/**
 * Keeps no mutable state of its own: the live token sits in authInterceptor and the persisted
 * session in the DataStore reached through UserPrefsStore.
 */
class AuthRepository @Inject constructor(
    private val session: UserPrefsStore,
    private val authInterceptor: AuthTokenInterceptor,
    private val authApi: AuthApi,
    private val broadcaster: ActivityNavigator,
) {
    /** 登录：校验账号/密码 → 调用 API → 持久化结果。 */
    // @JvmName keeps the plain name (no Result mangling) that the Java continuation calls.
    @JvmName("login")
    suspend fun login(username: String, password: String): Result<AuthData> {
        // Only blankness is checked here, so "  " fails while any non-blank text goes to the
        // server unchanged.
        if (username.isBlank())
            return Result.failure(AccountEmailInvalid)
        // The validator returns an error object or null, and a non-null error ends the call before
        // the network request.
        InputValidator.validatePassword(password)?.let { return Result.failure(it) }

        return try {
            // unwrapData throws on any code other than 1, so saveAuthData below runs only for a
            // successful response that carries data.
            val data = unwrapData(authApi.login(LoginRequest(username, password)))
            saveAuthData(data, username)
            Result.success(data)
        } catch (e: SignalBase) {
            Result.failure(e)
        } catch (e: IOException) {
            Result.failure(NetworkError)
        } catch (e: Throwable) {
            Result.failure(ServerError(e.message.orEmpty()))
        }
    }

    /** 退出登录：清除 Token + 清空 session。 */
    suspend fun logout() {
        // Clears the in-memory token before the stored session is wiped, so both copies end up
        // empty.
        authInterceptor.token = null
        // clear() removes every key in sessionDataStore, logged_in included, which stops the
        // profile flows that depend on it.
        session.appContext.sessionDataStore.edit { it.clear() }
        // The Boolean result of tryEmit is ignored, so an event that cannot be delivered without
        // suspending is dropped and nothing reports it.
        broadcaster.flow.tryEmit(LogoutReason.MANUAL)
    }

    /** 将 [AuthData] 中的用户信息和 Token 持久化到 DataStore。 */
    suspend fun saveAuthData(data: AuthData, fallbackUsername: String) {
        if (data.token.isNotEmpty()) {
            authInterceptor.token = data.token
        }
        session.appContext.sessionDataStore.edit { prefs ->
            // The profile, username, user id and vip flows emit only while logged_in is true.
            prefs[session.loggedInKey] = true
            prefs[session.tokenKey] = data.token
            prefs[session.userIdKey] = data.userInfo.userId
            prefs[session.nicknameKey] = data.userInfo.nickname
            // If the server returns username "" and the caller typed "user01", "user01" is stored.
            prefs[session.usernameKey] = data.userInfo.username.ifEmpty { fallbackUsername }
            // Falls back to the thumbnail URL when the full avatar is empty.
            prefs[session.avatarKey] = data.userInfo.avatar.ifEmpty { data.userInfo.avatarThumb }
            prefs[session.isVipKey] = data.userInfo.isVip
            prefs[session.pointsKey] = data.userInfo.points
            prefs[session.vipEndTimeKey] = data.userInfo.vipEndTime
        }
        // edit suspends until the write has finished, so listeners of this event see the new
        // session already stored.
        app.reward.AccountChanged.connectedEvent.tryEmit(true)
    }

    /** 仅刷新用户信息（不更新 Token）。 */
    @JvmName("refreshUserInfo")
    suspend fun refreshUserInfo(): Result<Unit> = try {
        // Only profile fields are updated; the token and the logged_in flag are not touched.
        val info = unwrapData(authApi.userInfo())
        // Arguments are positional, so their order must match saveUserSession's parameter order.
        session.saveUserSession(
            info.nickname,
            info.avatar.ifEmpty { info.avatarThumb },
            info.isVip,
            info.points,
            info.vipEndTime,
            info.username,
        )
        Result.success(Unit)
    } catch (e: SignalBase) {
        Result.failure(e)
    } catch (e: IOException) {
        Result.failure(NetworkError)
    } catch (e: Throwable) {
        Result.failure(ServerError(e.message.orEmpty()))
    }

    /** 注册：邀请码非必填。 */
    @JvmName("register")
    suspend fun register(
        username: String,
        password: String,
        confirmPassword: String,
        email: String,
        inviteCode: String?,
        inviteSource: InviteBindSource?,
    ): Result<AuthData> {
        // 账号非空校验
        if (username.isBlank())
            return Result.failure(AccountEmailInvalid)

        // 密码格式校验
        InputValidator.validatePassword(password)?.let { return Result.failure(it) }

        // 新密码与确认密码一致
        if (password != confirmPassword) return Result.failure(NewPasswordMismatch)

        // 邮箱校验
        InputValidator.validateEmail(email)?.let { return Result.failure(it) }

        return try {
            val body = RegisterRequest(
                username = username,
                password = password,
                email = email,
                inviteCode = inviteCode,
                bindSource = if (inviteCode != null) inviteSource?.wireValue else null,
            )
            val data = unwrapData(authApi.register(body))
            saveAuthData(data, username)
            Result.success(data)
        } catch (e: SignalBase) {
            Result.failure(e)
        } catch (e: IOException) {
            Result.failure(NetworkError)
        } catch (e: Throwable) {
            Result.failure(ServerError(e.message.orEmpty()))
        }
    }

    /**
     * 重置密码：邮箱/验证码/新密码校验 → 调用重置密码 API。
     * 调用成功仅表示密码已重置，不自动登录。
     */
    @JvmName("resetPassword")
    suspend fun resetPassword(
        email: String,
        emailCode: String,
        password: String,
        confirmPassword: String,
    ): Result<Unit> {
        InputValidator.validateEmail(email)?.let { return Result.failure(it) }
        // The code is only checked for blankness; the server decides whether it is correct.
        if (emailCode.isBlank()) return Result.failure(EmailCodeRequired)
        InputValidator.validatePassword(password)?.let { return Result.failure(it) }
        if (password != confirmPassword) return Result.failure(NewPasswordMismatch)

        return try {
            val body = ResetPasswordRequest(
                email = email,
                code = emailCode,
                newPassword = password,
            )
            // Only the status code matters here, because this endpoint's data is never read.
            checkResponse(authApi.resetPassword(body))
            Result.success(Unit)
        } catch (e: SignalBase) {
            Result.failure(e)
        } catch (e: IOException) {
            Result.failure(NetworkError)
        } catch (e: Throwable) {
            Result.failure(ServerError(e.message.orEmpty()))
        }
    }

    /** 发送找回密码邮箱验证码。 */
    @JvmName("sendForgotPasswordCode")
    suspend fun sendForgotPasswordCode(email: String): Result<Unit> {
        InputValidator.validateEmail(email)?.let { return Result.failure(it) }
        return try {
            checkResponse(authApi.sendForgotPasswordCode(SendCodeRequest(email)))
            Result.success(Unit)
        } catch (e: SignalBase) {
            Result.failure(e)
        } catch (e: IOException) {
            Result.failure(NetworkError)
        } catch (e: Throwable) {
            Result.failure(ServerError(e.message.orEmpty()))
        }
    }

    /** 解析响应：成功时返回 data；401 / 301 / 302 会通知登出后抛出。 */
    fun <T> unwrapData(response: ApiResponse<T>): T {
        when (response.code) {
            // A success code with null data is still treated as a server failure ("empty data").
            1 -> return response.data ?: throw ServerError("empty data")
            // Code 401 emits TOKEN_EXPIRED and then throws StopSignalK, which the callers' catch
            // blocks turn into a failed Result.
            401 -> { broadcaster.flow.tryEmit(LogoutReason.TOKEN_EXPIRED); throw StopSignalK }
            301, 302 -> { broadcaster.flow.tryEmit(LogoutReason.DEVICE_KICKED); throw StopSignalK }
            else -> throw ServerError(response.msg.orEmpty())
        }
    }

    /**
     * Applies the same code mapping as unwrapData but never reads data, so the two must be kept in
     * step when codes change.
     */
    fun checkResponse(response: ApiResponse<*>) {
        when (response.code) {
            1 -> return
            401 -> { broadcaster.flow.tryEmit(LogoutReason.TOKEN_EXPIRED); throw StopSignalK }
            301, 302 -> { broadcaster.flow.tryEmit(LogoutReason.DEVICE_KICKED); throw StopSignalK }
            else -> throw ServerError(response.msg.orEmpty())
        }
    }
}
