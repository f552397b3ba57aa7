package app.playback4

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The speed panel's rates: labels, slider snapping within the kernel's range, and the saved long-press speed. */
@RunWith(RobolectricTestRunner::class)
class PlaybackSpeedsTest {

    @After
    fun clearSpeed() = runBlocking<Unit> { RuntimeEnvironment.getApplication().playbackSpeedDataStore.edit { it.clear() } }

    @Test
    fun labelsKeepOneDecimalForWholeRatesAndTrimOthers() {
        assertEquals("2.0X", PlaybackSpeeds.formatRate(2f))
        assertEquals("1.25X", PlaybackSpeeds.formatRate(1.25f))
        assertEquals("0.33X", PlaybackSpeeds.formatRate(0.333f))
        assertEquals(true, PlaybackSpeeds.isPresetRate(1.2500001f))
        assertEquals(false, PlaybackSpeeds.isPresetRate(0.5f))
    }

    @Test
    fun sliderValuesSnapToNearbyRatesOrStepsOfFiveHundredthsWithinTheRange() {
        assertEquals(1.25f, PlaybackSpeeds.snapToFineRate(1.27f, 3f), 0.0001f)
        assertEquals(1.35f, PlaybackSpeeds.snapToFineRate(1.37f, 3f), 0.0001f)
        assertEquals(0.25f, PlaybackSpeeds.snapToFineRate(0.1f, 3f), 0.0001f)
        // A kernel that plays at most 2x caps the slider.
        assertEquals(2.0f, PlaybackSpeeds.snapToFineRate(2.9f, 2f), 0.0001f)
    }

    @Test
    fun longPressSpeedIsTwoUntilOneIsSaved() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        context.playbackSpeedDataStore.edit { it.clear() }
        val store = PlaybackSpeedStore(context)
        assertEquals(2.0f, store.longPressSpeed.first(), 0f)
        store.saveSpeed(3.0f)
        assertEquals(3.0f, PlaybackSpeedStore(context).longPressSpeed.first(), 0f)
    }
}
