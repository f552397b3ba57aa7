package app.datastore

import com.squareup.moshi.JsonDataException
import java.io.IOException
import retrofit2.HttpException

/**
 * Message shown for a failed load: network failures (also when they are the direct cause) get the
 * network text, JSON parse failures the generic text, anything else its own message.
 */
fun Throwable.getErrorMessage(): String = when {
    this is IOException || cause is IOException || this is HttpException -> "网络异常，请稍后重试"
    this is JsonDataException -> "出了点问题，请稍后重试"
    else -> message ?: "出了点问题，请稍后重试"
}
