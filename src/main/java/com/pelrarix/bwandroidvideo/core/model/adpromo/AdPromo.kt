package com.pelrarix.bwandroidvideo.core.model.adpromo

/**
 * A promo image with its tap action and target.
 */
data class AdPromo(
  val id: Int,
  val imageUrl: String,
  val width: Int,
  val height: Int,
  val action: AdPromoAction,
  val target: String,
  val weight: Int,
)
