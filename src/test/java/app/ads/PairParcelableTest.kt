package app.ads

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A pair written to a parcel reads back equal through its CREATOR, a missing side included. */
@RunWith(RobolectricTestRunner::class)
class PairParcelableTest {
    @Test
    fun pairSurvivesParcelRoundTrip() {
        val pair = PairParcelable(FloatTripleParcelable(1f, 2.5f, -3f), null)
        val parcel = Parcel.obtain()
        pair.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(pair, PairParcelable.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
