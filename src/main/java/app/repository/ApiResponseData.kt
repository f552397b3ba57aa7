package app.repository

import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.network.ApiResponse

/**
 * The data of a successful response. An unsuccessful one, or one without data, throws
 * [ServerErrorException] with the server's msg, else "<label> failed".
 */
internal fun <T> ApiResponse<T>.requireData(label: String): T {
    val result = data
    if (isSuccess && result != null) return result
    throw ServerErrorException(msg ?: "$label failed")
}
