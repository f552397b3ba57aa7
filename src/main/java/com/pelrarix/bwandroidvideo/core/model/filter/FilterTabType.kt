/*
 * The two tab kinds, RANKING and FILTER.
 */
package com.pelrarix.bwandroidvideo.core.model.filter

enum class FilterTabType {
    RANKING,
    FILTER,
}
