package app.network

import ads.loader.AdError2
import android.util.Log
import logging.AppLog

/**
 * Log lines of the cold-start interstitial. Callers set the tag just before on this thread (see
 * [AppLog.tag]); without one the lines go under [TAG].
 */
object ColdStartAdLog {
    private const val TAG = "ColdStartInterstitial"

    /** Written as the ad is about to be shown. */
    fun clear() {
        Log.d(AppLog.takeTag() ?: TAG, "showing cold start interstitial")
    }

    /** Written when the ad was shown or skipped. */
    fun report() {
        Log.d(AppLog.takeTag() ?: TAG, "cold start interstitial finished")
    }

    fun reportError(error: AdError2) {
        Log.w(AppLog.takeTag() ?: TAG, "cold start interstitial failed: $error")
    }
}
