/*
 * Maps raw gender codes 0 to 2 to enum values; any other code yields UNKNOWN.
 */
package com.pelrarix.bwandroidvideo.core.model.userdetail

enum class UserGender(val raw: Int) {
    UNKNOWN(0),
    MALE(1),
    FEMALE(2);

    companion object {
        fun from(raw: Int): UserGender =
            entries.firstOrNull { it.raw == raw } ?: UNKNOWN
    }
}
