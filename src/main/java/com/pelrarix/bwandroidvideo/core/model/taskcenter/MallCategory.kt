/*
 * Each constant's value holds its lowercase string form.
 */
package com.pelrarix.bwandroidvideo.core.model.taskcenter

enum class MallCategory(val value: String) {
    HOT("hot"),
    VIP("vip"),
    REBATE("rebate"),
}
