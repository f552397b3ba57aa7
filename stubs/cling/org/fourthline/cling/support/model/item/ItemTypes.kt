/*
 * Stand-in for Cling (UPnP), written for this build: no registry serves the library. The app's
 * Cling names for these types stand for the served jUPnP ones (org.jupnp), the maintained fork.
 */
package org.fourthline.cling.support.model.item

typealias VideoItem = org.jupnp.support.model.item.VideoItem
