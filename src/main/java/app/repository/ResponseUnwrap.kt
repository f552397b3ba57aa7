package app.repository

import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.network.ApiResponse

/**
 * Data of a successful [response]; a failed response, or a successful one without data, throws
 * [ServerErrorException] with the server msg, or [errorMsg] when the server gives none.
 */
fun <T> unwrapResponse(response: ApiResponse<T>, errorMsg: String = "request failed"): T =
    response.data.takeIf { response.isSuccess } ?: throw ServerErrorException(response.msg ?: errorMsg)

@JvmName("unwrapResponseOf")
fun <T> ApiResponse<T>.unwrapResponse(errorMsg: String = "request failed"): T = unwrapResponse(this, errorMsg)

fun <T> unwrapData(response: ApiResponse<T>, errorMsg: String = "request failed"): T = unwrapResponse(response, errorMsg)

@JvmName("unwrapDataOf")
fun <T> ApiResponse<T>.unwrapData(errorMsg: String = "request failed"): T = unwrapResponse(this, errorMsg)
