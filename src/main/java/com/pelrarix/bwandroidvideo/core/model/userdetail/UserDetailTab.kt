/*
 * Ties each user-detail tab to a fixed position index.
 */
package com.pelrarix.bwandroidvideo.core.model.userdetail

enum class UserDetailTab(val index: Int) {
    DYNAMICS(0),
    RATINGS(1),
    BARRAGES(2);

    companion object {
        /**
         * Unknown indexes such as 5 or -1 fall back to DYNAMICS.
         */
        fun fromIndex(index: Int): UserDetailTab =
            UserDetailTab.entries.find { it.index == index } ?: DYNAMICS
    }
}
