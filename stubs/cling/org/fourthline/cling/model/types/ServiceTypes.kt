/*
 * Stand-in for Cling (UPnP), written for this build: no registry serves the library. The app's
 * Cling names for these types stand for the served jUPnP ones (org.jupnp), the maintained fork.
 */
package org.fourthline.cling.model.types

typealias UDAServiceType = org.jupnp.model.types.UDAServiceType
