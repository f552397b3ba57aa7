/*
 * Bundles a tab's id, title, route and icon; drawerPageId defaults to null.
 */
package com.pelrarix.bwandroidvideo.core.model.caltelix

data class AppTabItem(
    val id: String,
    val title: String,
    val route: AppTabRoute,
    val icon: AppTabIcon,
    val drawerPageId: String? = null,
)
