package app.player.source

import com.pelrarix.bwandroidvideo.core.model.adpromo.AdPromo

/** Source of the promos shown on the detail player. */
interface PromoRepository {
    suspend fun getAdPromos(): List<AdPromo>
}
