/*
 * Holds one count per tab, looked up by tab.
 */
package com.pelrarix.bwandroidvideo.core.model.userdetail

data class UserDetailTabStats(
    val dynamicsCount: Int,
    val ratingsCount: Int,
    val barragesCount: Int
) {
    /**
     * The when is exhaustive, so a new tab fails compilation until it gets a count here.
     */
    fun countFor(tab: UserDetailTab): Int = when (tab) {
        UserDetailTab.DYNAMICS -> dynamicsCount
        UserDetailTab.RATINGS -> ratingsCount
        UserDetailTab.BARRAGES -> barragesCount
    }
}
