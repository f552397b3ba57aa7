package app.reward

import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallAdUnlockProgress

/** Report was delivered; carries the optional task count and mall progress. */
data class Delivered(
    val taskCount: Int? = null,
    val mallProgress: MallAdUnlockProgress? = null
) : DeliveryResult
