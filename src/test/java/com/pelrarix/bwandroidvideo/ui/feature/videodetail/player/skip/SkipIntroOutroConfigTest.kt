/*
 * Checks that SkipIntroOutroConfig survives a Moshi round trip, that absent fields take defaults
 * and unknown keys are skipped, that explicit null is refused, and that isEmpty holds unless a
 * value is positive.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.skip

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The skip intro/outro setting as Moshi reads and writes it through its generated adapter. */
class SkipIntroOutroConfigTest {
    /**
     * Built without a reflection factory, so Moshi can only use a code-generated adapter for this
     * Kotlin class.
     */
    private val adapter = Moshi.Builder().build().adapter(SkipIntroOutroConfig::class.java)

    @Test
    fun roundTripsThroughTheGeneratedAdapter() {
        val config = SkipIntroOutroConfig(introSeconds = 90, outroSeconds = 45)
        val json = adapter.toJson(config)
        // The exact string fixes both key names and their order.
        assertEquals("""{"introSeconds":90,"outroSeconds":45}""", json)
        assertEquals(config, adapter.fromJson(json))
    }

    @Test
    fun absentFieldsTakeTheirDefaultsAndUnknownKeysAreSkipped() {
        // The nested "extra" object is skipped whole, and the absent introSeconds becomes 0.
        val config = adapter.fromJson("""{"outroSeconds":30,"extra":{"a":1}}""")!!
        assertEquals(SkipIntroOutroConfig(introSeconds = 0, outroSeconds = 30), config)
        // An empty object equals EMPTY, so EMPTY holds the defaults.
        assertEquals(SkipIntroOutroConfig.EMPTY, adapter.fromJson("{}"))
    }

    @Test(expected = JsonDataException::class)
    fun explicitNullIsRejected() {
        // Null is not the same as absent: absent takes the default, while null throws.
        adapter.fromJson("""{"introSeconds":null}""")
    }

    @Test
    fun onlyAPositiveValueMakesTheConfigNonEmpty() {
        // A negative value counts as empty; only a value above zero makes the config non-empty.
        assertTrue(SkipIntroOutroConfig(introSeconds = -5, outroSeconds = 0).isEmpty)
        assertFalse(SkipIntroOutroConfig(introSeconds = 0, outroSeconds = 1).isEmpty)
    }
}
