/*
 * Carries a single nullable message string as the outcome of a VIP purchase.
 */
package com.pelrarix.bwandroidvideo.core.model.membership

data class VipBuyResult(
    val message: String?,
)
