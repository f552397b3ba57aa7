/*
 * Classifies cast devices by keywords in their names.
 */
package com.pelrarix.bwandroidvideo.core.model.casting

enum class CastDeviceKind {
    TV,
    BOX,
    UNKNOWN,
    ;

    companion object {
        fun fromName(name: String): CastDeviceKind {
            val normalized = name.lowercase()
            return when {
                // Checked before TV, so "TV Box" yields BOX; names with neither keyword fall to
                // UNKNOWN.
                name.contains("盒子") || normalized.contains("box") -> BOX
                name.contains("电视") || normalized.contains("tv") -> TV
                else -> UNKNOWN
            }
        }
    }
}
