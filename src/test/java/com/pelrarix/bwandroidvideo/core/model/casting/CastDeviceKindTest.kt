/*
 * Checks CastDeviceKind.fromName, which sorts a device name into BOX, TV or UNKNOWN by keywords in
 * Chinese or English.
 */
package com.pelrarix.bwandroidvideo.core.model.casting

import org.junit.Assert.assertEquals
import org.junit.Test

/** The icon kind of a cast target, guessed from its advertised name. */
class CastDeviceKindTest {
    @Test
    fun boxWinsOverTvAndMatchingIgnoresCase() {
        assertEquals(CastDeviceKind.BOX, CastDeviceKind.fromName("小米盒子"))
        // This name holds both a TV and a box keyword, and BOX wins.
        assertEquals(CastDeviceKind.BOX, CastDeviceKind.fromName("Android TV Box"))
        assertEquals(CastDeviceKind.TV, CastDeviceKind.fromName("客厅电视"))
        assertEquals(CastDeviceKind.TV, CastDeviceKind.fromName("Sony BRAVIA tv"))
        assertEquals(CastDeviceKind.UNKNOWN, CastDeviceKind.fromName("Projector"))
    }
}
