/*
 * Lists the two banner card types and maps raw text to them.
 */
package com.pelrarix.bwandroidvideo.core.model

enum class BannerCardType {
    IMMERSIVE,
    FRAMED;

    companion object {
        /**
         * Trims and lowercases the text before matching, so " Framed " gives FRAMED. Null or any
         * other text gives null.
         */
        fun fromRaw(raw: String?): BannerCardType? = when (raw?.trim()?.lowercase()) {
            "immersive" -> IMMERSIVE
            "framed" -> FRAMED
            else -> null
        }
    }
}
