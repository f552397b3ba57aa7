/*
 * Holds an image URL, a target type and id, optional HTML and an image height, all defaulted, and
 * tells whether the target type names an SDK launch.
 */
package com.pelrarix.bwandroidvideo.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeAdMaterial(
    val imageUrl: String = "",
    val targetType: String = "",
    val targetId: String? = null,
    val html: String? = null,
    val imageHeight: Int = 0,
) {
    /**
     * Uses an exact, case-sensitive match, so the default empty targetType gives false.
     */
    fun isSdkLaunchTarget(): Boolean =
        targetType == TARGET_SDK_INTERSTITIAL || targetType == TARGET_SDK_REWARD

    companion object {
        const val TARGET_SDK_INTERSTITIAL = "sdkInterstitial"
        const val TARGET_SDK_REWARD = "sdkReward"
    }
}
