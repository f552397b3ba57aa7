/*
 * Lists the three background kinds that ChannelBackgroundConfig's type field can take.
 */
package com.pelrarix.bwandroidvideo.core.model.home

enum class ChannelBackgroundType {
    COLOR,
    GRADIENT,
    IMAGE,
}
