/*
 * Tests AppUtils' text helpers and the TellaTo DTO conversion under Robolectric, so string
 * resources resolve. The relative-date test changes the JVM default time zone to fix where
 * midnight falls. After each test, restoreZone puts back the zone saved when the instance was
 * created, so other tests are not affected. The remaining tests feed boundary inputs, such as
 * negatives, exact unit multiples and nested causes, and compare the helper's output with literal
 * strings or string resources.
 */
package app.util3

import android.content.Context
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToItemDto
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToVodInfoDto
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.util.GregorianCalendar
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The shared text rules: relative day labels, file sizes, big counts and error messages; and the
 * short-drama item built from its DTO.
 */
@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * This is captured when the test instance is created, before any test changes the default.
     */
    private val savedZone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(savedZone)

    @Test
    fun relativeDateSplitsDaysAtLocalMidnight() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        // Month 2 is March, because GregorianCalendar counts months from 0; the time is read in
        // the default zone set just above.
        fun at(day: Int, hour: Int, minute: Int) = GregorianCalendar(2025, 2, day, hour, minute).timeInMillis
        // now is 00:00:30 on March 10, so only 30 seconds separate the today and yesterday cases.
        val now = at(10, 0, 30)

        assertEquals(context.getString(R.string.string_common_today), AppUtils.formatRelativeDate(context, at(10, 0, 1), now))
        assertEquals(context.getString(R.string.string_common_yesterday), AppUtils.formatRelativeDate(context, at(9, 23, 59), now))
        // Two or more days back falls through to an MM-dd date.
        assertEquals("03-08", AppUtils.formatRelativeDate(context, at(8, 12, 0), now))
        // A time after now still reads as today.
        assertEquals(context.getString(R.string.string_common_today), AppUtils.formatRelativeDate(context, at(11, 9, 0), now))
    }

    @Test
    fun sizesRoundToWholeUnits() {
        // Negative sizes read as 0B.
        assertEquals("0B", AppUtils.formatFileSize(-5))
        assertEquals("512B", AppUtils.formatFileSize(512))
        // 1536 bytes is 1.5K, which rounds to 2K; in the same way 1.5G below rounds to 2G.
        assertEquals("2K", AppUtils.formatFileSize(1536))
        assertEquals("3M", AppUtils.formatFileSize(3L * 1024 * 1024))
        assertEquals("2G", AppUtils.formatFileSize(3L * 1024 * 1024 * 1024 / 2))
    }

    @Test
    fun countsFromTenThousandUseTheWanUnit() {
        // 9999 is the largest count shown as a plain number.
        assertEquals("9999", AppUtils.formatCount(context, 9999))
        // Negative counts read as 0.
        assertEquals("0", AppUtils.formatCount(context, -4))
        // 12345 is 1.2345 wan, shown with one decimal as 1.2 inside the format string.
        assertEquals(context.getString(R.string.string_count_in_wan_format, "1.2"), AppUtils.formatCount(context, 12345))
    }

    @Test
    fun networkFailuresGetTheNetworkMessageAndServerTextIsKept() {
        val network = AppUtils.getErrorMessage(IOException("reset"))
        // An IOException that is the direct cause gets the same network message as a bare
        // IOException.
        assertEquals(network, AppUtils.getErrorMessage(RuntimeException(IOException("timeout"))))
        assertEquals("busy", AppUtils.getErrorMessage(ServerErrorException("busy")))
        // A JSON parse failure and a plain RuntimeException share one generic message, which
        // differs from the network message.
        assertEquals(AppUtils.getErrorMessage(JsonDataException("bad")), AppUtils.getErrorMessage(RuntimeException()))
        assertTrue(AppUtils.isNetworkError(RuntimeException(IOException())))
        // Only one level of cause is checked, so an IOException two causes deep is not a network
        // error.
        assertFalse(AppUtils.isNetworkError(RuntimeException(RuntimeException(IOException()))))
        assertFalse(network == AppUtils.getErrorMessage(RuntimeException()))
    }

    @Test
    fun aShortDramaItemAtEpisodeThreeKeepsTheSeriesEpisodeCount() {
        val dto = TellaToItemDto(
            vodInfo = TellaToVodInfoDto(vodId = 42, vodName = "Series", episodeIndex = 3, episodeTotal = 80),
            episodeIndex = 3,
            episodeTotal = 80,
        )

        val item = AppUtils.toTellaToItem(dto)

        assertEquals(80, item.episodeTotal)
        // Episode index 3 becomes start index 2, and the series total of 80 is kept.
        assertEquals(2, item.startEpisodeIndex)
    }
}
