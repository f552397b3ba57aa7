/*
 * Converts numeric order status codes into order states.
 */
package com.pelrarix.bwandroidvideo.core.model.order

enum class VipOrderStatus {
    PENDING,
    PAID,
    CANCELED,
    REFUNDED,
    ;

    companion object {
        fun fromCode(code: Int): VipOrderStatus {
            // Codes 1, 2 and 3 map to PAID, CANCELED and REFUNDED; any other code, such as 0 or
            // -1, becomes PENDING.
            return when (code) {
                1 -> PAID
                2 -> CANCELED
                3 -> REFUNDED
                else -> PENDING
            }
        }
    }
}
