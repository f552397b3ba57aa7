/*
 * Function object that starts casting to whichever device it is invoked with, through the owning
 * session controller.
 */
package app.cast

import com.pelrarix.bwandroidvideo.core.model.casting.CastDevice

class CastDeviceClickListener(
    private val owner: CastSessionController,
    private val index: Int,
) : (CastDevice) -> Unit {

    override fun invoke(device: CastDevice) {
        owner.startCast(device)
    }
}
