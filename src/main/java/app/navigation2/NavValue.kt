/*
 * Navigation data holding a single untyped map.
 */
package app.navigation2

internal data class NavValue(
    val map: Map<*, *>,
) : NavData
