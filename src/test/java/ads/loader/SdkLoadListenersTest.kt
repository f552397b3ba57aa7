/*
 * Drives the SDK-facing banner and native load listeners by hand and checks what reaches one
 * recording app listener. The recording listener implements both the reward and banner listener
 * interfaces. It appends a tag for each callback to calls and keeps the last item list it was
 * handed. BannerLoadListener takes an attach step as a lambda, and the expected order shows that
 * step runs before the app hears loaded. NativeLoadListener takes a factory that may return a
 * NativeAd or null, plus an untie lambda that the test counts.
 */
package ads.loader

import adfeed.AdFeedData
import androidx.appcompat.app.AppCompatActivity
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.NativeAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The SDK's banner and native listeners hand what the SDK tells on to the app's listener. */
@RunWith(RobolectricTestRunner::class)
class SdkLoadListenersTest {

    /**
     * Records order only: error tags carry the error's code, and onItemsLoaded overwrites items
     * rather than appending.
     */
    private class Listener : RewardAdListener, BannerAdListener {
        val calls = mutableListOf<String>()
        var items: List<*>? = null
        override fun onError(exception: AdError2) { calls += "error ${exception.code}" }
        override fun onClose() { calls += "close" }
        override fun onSkip() { calls += "skip" }
        override fun onLoaded() { calls += "loaded" }
        override fun onShow() { calls += "show" }
        override fun onClick() { calls += "click" }
        override fun onItemsLoaded(adList: List<*>) { items = adList }
    }

    @Test
    fun bannerIsAttachedThenShownClickedAndClosed() {
        val listener = Listener()
        // The lambda writes into the same calls list, so the assertion can place "attach" before
        // "loaded".
        val sdk = BannerLoadListener(listener) { listener.calls += "attach" }
        sdk.onBannerLoaded()
        sdk.onBannerShow(ATAdInfo())
        sdk.onBannerClicked(ATAdInfo())
        sdk.onBannerClose(ATAdInfo())
        // A failure after close is still forwarded, and the SDK error's code "4001" shows up in
        // the tag.
        sdk.onBannerFailed(AdError("4001", "no fill", ""))
        assertEquals(listOf("attach", "loaded", "show", "click", "close", "error 4001"), listener.calls)
    }

    @Test
    fun loadedNativeAdIsHandedOnAsOneRenderedItemAndNoAdAsNone() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val listener = Listener()
        var untied = 0
        NativeLoadListener(listener, activity, { NativeAd() }) { untied++ }.onNativeAdLoaded()
        assertEquals(1, listener.items?.size)
        assertTrue((listener.items!!.single() as AdFeedData).adView.context === activity)

        // A factory returning null yields an empty list, not a null one, so the owner still hears
        // that loading ended.
        NativeLoadListener(listener, activity, { null }) { untied++ }.onNativeAdLoaded()
        assertEquals(emptyList<Any>(), listener.items)
        // Two loads, one with an ad and one without, give two untie calls.
        assertEquals(2, untied)
    }
}
