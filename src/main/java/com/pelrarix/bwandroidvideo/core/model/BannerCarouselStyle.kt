/*
 * Lists the two banner carousel styles, standard and immersive.
 */
package com.pelrarix.bwandroidvideo.core.model

enum class BannerCarouselStyle {
    STANDARD,
    IMMERSIVE
}
