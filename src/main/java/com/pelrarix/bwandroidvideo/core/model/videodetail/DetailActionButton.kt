/*
 * Pairs an action key with a label and an icon, both null by default.
 */
package com.pelrarix.bwandroidvideo.core.model.videodetail

data class DetailActionButton(
    val action: DetailActionKey,
    val label: String? = null,
    val icon: DetailActionIcon? = null,
)
