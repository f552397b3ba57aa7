package ads.loader

import app.network.ColdStartAdLog
import logging.ErrorSink

/**
 * Hears the cold-start interstitial: its failure, showing and skipping go to the cold-start log
 * under the "ColdStartInterstitial" tag; the other callbacks need nothing.
 */
class ColdStartAdListener : RewardAdListener {

    override fun onError(exception: AdError2) {
        ErrorSink.log("ColdStartInterstitial")
        ColdStartAdLog.reportError(exception)
    }

    override fun onShow() {
        ErrorSink.log("ColdStartInterstitial")
        ColdStartAdLog.report()
    }

    override fun onSkip() {
        ErrorSink.log("ColdStartInterstitial")
        ColdStartAdLog.report()
    }

    override fun onComplete() {}

    override fun onClick() {}

    override fun onClose() {}
}
