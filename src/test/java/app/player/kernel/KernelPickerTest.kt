package app.player.kernel

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class KernelPickerTest {

    @Test
    fun picksInOrderSkippingTriedAndUnavailableKernels() {
        // ATT comes first when it is usable.
        assertEquals(SpeedRange.ATT, KernelPicker.pickFirstAvailable(emptySet()) { true })
        // Tried and unavailable kernels are skipped, in the order ATT, TENCENT, ALIYUN, IJK, EXO.
        val picked = KernelPicker.pickFirstAvailable(setOf(SpeedRange.ATT)) { it != SpeedRange.TENCENT }
        assertEquals(SpeedRange.ALIYUN, picked)
        // Nothing is left once every kernel was tried.
        assertNull(KernelPicker.pickFirstAvailable(SpeedRange.all().toSet()) { true })
    }
}
