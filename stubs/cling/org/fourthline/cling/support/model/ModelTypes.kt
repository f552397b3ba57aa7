/*
 * Stand-in for Cling (UPnP), written for this build: no registry serves the library. The app's
 * Cling names for these types stand for the served jUPnP ones (org.jupnp), the maintained fork.
 */
package org.fourthline.cling.support.model

typealias DIDLContent = org.jupnp.support.model.DIDLContent
typealias ProtocolInfo = org.jupnp.support.model.ProtocolInfo
typealias Res = org.jupnp.support.model.Res
