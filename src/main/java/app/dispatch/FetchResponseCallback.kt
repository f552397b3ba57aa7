package app.dispatch

import app.episode.InvalidResponseError
import app.episode.JieXiPlayResponse
import app.episode.OkHttpFetcher
import java.io.IOException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Resumes a play-URL fetch with the response parsed by the fetcher's adapter. A failed call, a
 * non-success status, an empty body or a body the adapter reads as null resume it with an error;
 * once the continuation is no longer active the outcome is dropped.
 */
class FetchResponseCallback(
    private val cont: CancellableContinuation<JieXiPlayResponse>,
    private val fetcher: OkHttpFetcher,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        if (!cont.isActive) return
        cont.resumeWith(Result.failure(e))
    }

    override fun onResponse(call: Call, response: Response) {
        // The use block below is never reached on this path, so the response is closed here.
        if (!cont.isActive) {
            response.close()
            return
        }
        response.use { resp ->
            if (!resp.isSuccessful) {
                cont.resumeWith(Result.failure(InvalidResponseError.INVALID_RESPONSE))
                return@use
            }
            val jsonBody = resp.body?.string()
            if (jsonBody.isNullOrEmpty()) {
                cont.resumeWith(Result.failure(InvalidResponseError.INVALID_RESPONSE))
                return@use
            }
            try {
                val parsed = fetcher.adapter.fromJson(jsonBody) ?: throw InvalidResponseError.INVALID_RESPONSE
                cont.resumeWith(Result.success(parsed))
            } catch (e: Exception) {
                cont.resumeWith(Result.failure(e))
            }
        }
    }
}
