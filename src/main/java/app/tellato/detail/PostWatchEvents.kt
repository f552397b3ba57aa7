/*
 * Sends one session's batch of watch events on the IO dispatcher. Every outcome except
 * cancellation is turned into a SendResult instead of being thrown.
 */
package app.tellato.detail

import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToWatchEvent
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToWatchEventsRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

internal class PostWatchEvents constructor(
    private val repository: WatchEventRepository,
) {
    suspend operator fun invoke(
        sessionId: String,
        events: List<TellaToWatchEvent>
    ): SendResult = withContext(Dispatchers.IO) {
        try {
            // Reaching the let means Retrofit returned a body, so httpStatus is recorded as 200
            // and success comes from the body's own flag.
            repository.api.tellaToWatchEvents(
                TellaToWatchEventsRequest(
                    sessionId,
                    events.map(WatchEventMapper::toWatchEventDto)
                )
            ).let { response ->
                SendResult(
                    httpStatus = 200,
                    responseCode = response.code,
                    responseMessage = response.msg.orEmpty(),
                    success = response.isSuccess
                )
            }
        } catch (exception: CancellationException) {
            // The exception is rethrown so that cancelling the caller's coroutine stops the send
            // instead of being reported as a failed send.
            throw exception
        } catch (exception: HttpException) {
            // A non-2xx reply keeps its HTTP status. For example, 503 gives httpStatus 503,
            // responseCode 0 and success false.
            SendResult(
                httpStatus = exception.code(),
                responseCode = 0,
                responseMessage = exception.message().orEmpty(),
                success = false
            )
        } catch (exception: Exception) {
            // Other errors report httpStatus 0 along with the exception's class name and message.
            SendResult(
                httpStatus = 0,
                responseCode = 0,
                responseMessage = "${exception.javaClass.simpleName}: ${exception.message.orEmpty()}",
                success = false
            )
        }
    }
}
