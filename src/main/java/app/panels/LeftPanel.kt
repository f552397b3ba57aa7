package app.panels

import java.io.IOException
import media.hls.OkHttpCallHandle
import media.hls.FailureNotifier
import media.hls.HttpCallFactory
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * OkHttp callback of one call made by [factory]: a failed call is reported to [notifier]; a
 * response has its head and body read through [HttpCallFactory.readBody].
 */
internal class LeftPanel(
    private val notifier: FailureNotifier,
    private val factory: HttpCallFactory,
    private val handle: OkHttpCallHandle,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        notifier.notifyFailure(e)
    }

    override fun onResponse(call: Call, response: Response) {
        response.use { HttpCallFactory.readBody(factory, it, handle, notifier) }
    }
}
