package com.bumptech.glide

import com.att.player.ATTErrorCode
import com.att.player.ATTPlayerError
import com.att.player.ATTStage
import media.hls.ContentSniffer
import media.hls.HttpStatusException
import okhttp3.HttpUrl

// e_2's network-error builder for the HLS loaders, kept apart from e_2; callers still write
// e_2.G(e, stage, url) with this function imported.

fun e_2.Companion.G(
    e: Throwable,
    stage: ATTStage,
    currentUrl: HttpUrl
): ATTPlayerError {
    val context = mutableMapOf<String, Any>(
        "ATTURLHost" to currentUrl.host
    )

    if (e is HttpStatusException) {
        context["ATTHTTPStatusCode"] = e.code
        // HTTP-specific keys are added only for HttpStatusException. The host key is
        // always present.
        e.contentType?.let { context["ATTContentType"] = it }
        if (e.bodyHead.isNotEmpty()) {
            context["ATTBodyPrefix"] = ContentSniffer.previewBytes(e.bodyHead)
        }
        // The value is stored as a Long under the "Ms" key.
        e.retryAfterMs?.let { context["ATTRetryAfterMs"] = it }
    }

    return ATTPlayerError(
        code = ATTErrorCode.NETWORK,
        reason = D(e),
        stage = stage,
        extraInfo = context,
        cause = e
    )
}
