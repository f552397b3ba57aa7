/*
 * Holds two optional URLs, with EMPTY as the all-null default.
 */
package com.pelrarix.bwandroidvideo.core.model.about

data class AboutConfig(
    val hotlineUrl: String?,
    val userAgreementUrl: String?,
) {
    companion object {
        val EMPTY = AboutConfig(hotlineUrl = null, userAgreementUrl = null)
    }
}
