/*
 * Sends analytics events for playback errors and for the outcome of a fallback, each tagged with
 * the device model and OS. reportPlaybackError turns an error, a kernel and an action label into a
 * flat string map, sends it as "play_error" through clickHandler, then passes the raw values on to
 * reporter. reportFallbackResult sends "play_fallback_result" only while a first error code is
 * stored, and clears it so that it is reported once. The getter properties expose the
 * constructor's suppliers and handlers under other names, and seriesStateSupplier's lambda is
 * passed to TimedAction.
 */
package app.playback.report

import app.dispatch.DelayedViewAction
import app.player.kernel.SpeedRange
import app.tellato.BridgeFunction3Screens
import app.tellato.ItemClickHandler
import app.timer.TimedAction
import app.tabhost.EventDispatchAdapter
import videodetail.DetailActionHandler
import videodetail.DetailStateSupplier
import videodetail.VideoDetailHandler

class PlaybackEventReporter(
    val stateSupplier: DetailStateSupplier,
    val fallbackStateSupplier: DetailStateSupplier,
    val dispatcher: EventDispatchAdapter,
    val fallbackDispatcher: EventDispatchAdapter,
    val episodeStateSupplier: DetailStateSupplier,
    val seriesStateSupplier: DetailStateSupplier,
    val actionHandler: DetailActionHandler,
    val clickHandler: ItemClickHandler,
    val deviceInfo: DeviceInfo2,
    val shareHandler: DetailActionHandler,
    val detailHandler: VideoDetailHandler,
    val reportHandler: DetailActionHandler,
    val reporter: BridgeFunction3Screens,
    val resultDispatcher: EventDispatchAdapter,
) : TimedAction({ seriesStateSupplier() }) {
    // Read and cleared by reportFallbackResult; null means there is no fallback result to report.
    var firstErrorCode: Int? = null
    val seenCodes = java.util.LinkedHashSet<Int>()
    var fallbackAttempts = 0
    val delayedAction = DelayedViewAction(this, 6)

    // The callbacks above under the names the recovery steps use (EventDispatchAdapter kind 18,
    // ActionTask kind 1); the kernels tried since the last healthy playback.
    val triedKernels = LinkedHashSet<SpeedRange>()
    // Each access builds a new lambda; the cast allows null but throws if the supplier returns
    // another type.
    val errorProvider: () -> PlaybackErrorInfo? get() = { stateSupplier() as PlaybackErrorInfo? }
    // Unlike errorProvider, this cast is non-null, so a null from the supplier throws.
    val kernelProvider: () -> SpeedRange get() = { fallbackStateSupplier() as SpeedRange }
    val supportedKernels: (SpeedRange) -> Boolean get() = { dispatcher(it) as Boolean }
    val resetPlayer get() = episodeStateSupplier
    val removeCallback get() = actionHandler
    val postDelayed get() = detailHandler
    val runOnMain get() = shareHandler
    val retryRunnable get() = delayedAction
    val filter get() = fallbackDispatcher
    val onAccepted get() = reportHandler

    fun reportPlaybackError(error: PlaybackErrorInfo, kernel: SpeedRange, action: String) {
        val kernelName = kernel.name
        val pair1 = Pair("kernel", kernelName)
        val code = error.code
        val pair2 = Pair("code", code.toString())
        // Ranges are tested in order and 9001–9004 fall outside all of them; for example, 2404
        // gives "network", 9003 gives "parsing", and 7000, 0 or a negative code give "other".
        val category =
            if (code in 1000..1999) {
                "misc"
            } else if (code in 2000..2999) {
                "network"
            } else if (code in 3000..3999) {
                "parsing"
            } else if (code in 4000..4999) {
                "decoding"
            } else if (code in 5000..5999) {
                "audio"
            } else if (code in 6000..6999) {
                "drm"
            } else if (code == 9001) {
                "network"
            } else if (code == 9002 || code == 9003) {
                "parsing"
            } else if (code == 9004) {
                "decoding"
            } else {
                "other"
            }
        val pair3 = Pair("category", category)
        val pair4 = Pair("action", action)
        val videoFormat = error.videoFormat
        // Whitespace-only formats count as blank and are reported as "unknown", as empty ones are.
        val rawVideoFormat =
            if (videoFormat.isBlank()) {
                "unknown"
            } else {
                videoFormat
            }
        val videoFormatPair = Pair("video_format", rawVideoFormat)
        val model = deviceInfo.model
        // Joins code and model with a bar, so code 4001 on model M gives "4001|M".
        val modelCode = code.toString() + "|" + model
        val params = mapOf(pair1, pair2, pair3, pair4, videoFormatPair, Pair("model", model), Pair("os", deviceInfo.os), Pair("model_code", modelCode))
        // The analytics event goes out first, and then reporter gets the original objects rather
        // than the strings.
        clickHandler.invoke("play_error", params)
        reporter.invoke(error, kernel, action)
    }

    // Reports whether the fallback succeeded, but only when firstErrorCode is set; otherwise
    // nothing is sent.
    fun reportFallbackResult(ok: Boolean) {
        val code = firstErrorCode
        if (code != null) {
            // Cleared before the handlers run, so a repeat call, even one made from inside them,
            // finds null and sends nothing.
            firstErrorCode = null
            val resultValue = if (ok) "ok" else "fail"
            val params = mapOf(
                Pair("result", resultValue),
                Pair("first_code", code.toString()),
                Pair("model", deviceInfo.model),
                Pair("os", deviceInfo.os)
            )
            clickHandler.invoke("play_fallback_result", params)
            resultDispatcher.invoke(ok)
        }
    }
}
