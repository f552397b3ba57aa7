package app.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Putting the video id into a detail tab's H5 link: one value per key, encoded, fragment last. */
@RunWith(RobolectricTestRunner::class)
class UrlQueryTest {
    @Test
    fun replacesEarlierValuesAndKeepsOtherPairsAndFragment() {
        assertEquals(
            "https://h5.test/p?a=1&b=2&vod_id=9#top",
            setQueryParameter("https://h5.test/p?vod_id=1&a=1&vod_id=2&b=2#top", "vod_id", "9"),
        )
    }

    @Test
    fun relativePathsGetAQueryAndValuesAreEncoded() {
        assertEquals("/pages/rank?title=A%20%26%20B", setQueryParameter("/pages/rank", "title", "A & B"))
        assertEquals("/pages/rank?x=1&title=t", setQueryParameter("/pages/rank?&x=1&", "title", "t"))
    }
}
