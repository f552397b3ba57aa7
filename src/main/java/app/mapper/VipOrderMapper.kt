/*
 * Maps a VIP order DTO to the core VipOrder model, leaving status and pay channel decoding to
 * their enums and choosing a single epoch-second date. The date comes from payTime when it is
 * positive. Otherwise it comes from parsing createdAt as a UTC timestamp string, with 0 meaning
 * unknown.
 */
package app.mapper

import com.pelrarix.bwandroidvideo.core.model.order.VipOrder
import com.pelrarix.bwandroidvideo.core.model.order.VipOrderPayChannel
import com.pelrarix.bwandroidvideo.core.model.order.VipOrderStatus
import com.pelrarix.bwandroidvideo.data.dto.order.VipOrderDto

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object VipOrderMapper {
    fun toVipOrder(dto: VipOrderDto): VipOrder {
        // A payTime of 0 or below falls through to createdAt, and a blank or unparseable createdAt
        // yields 0.
        val paidAt = when {
            dto.payTime > 0 -> dto.payTime
            else -> dto.createdAt?.trim().orEmpty().toEpochSecondsOrZero()
        }

        return VipOrder(
            id = dto.id,
            orderNo = dto.orderNo.orEmpty(),
            packageName = dto.packageName.orEmpty(),
            statusText = dto.statusText.orEmpty(),
            status = VipOrderStatus.fromCode(dto.status),
            payChannel = VipOrderPayChannel.fromRaw(dto.payChannel),
            payPriceText = dto.payPrice.orEmpty(),
            dateEpochSec = paidAt,
        )
    }

    private fun String.toEpochSecondsOrZero(): Long {
        if (isEmpty()) return 0L
        // Patterns are tried in order and the first successful parse wins. A ParseException only
        // moves on to the next pattern.
        for (pattern in dateFormats) {
            try {
                val format: DateFormat = SimpleDateFormat(pattern, Locale.US)
                // The Z in each pattern is a quoted literal, not a zone, so setting UTC here is
                // what stops the time being read in the device's default zone.
                format.timeZone = utcTimeZone
                val date: Date? = format.parse(this)
                if (date != null) {
                    // Date.time is in milliseconds, and integer division truncates, so 1999 ms
                    // gives 1 second.
                    return date.time / 1000
                }
            } catch (e: ParseException) {
                // Not this pattern; try the next one
            }
        }
        return 0L
    }

    private val utcTimeZone: TimeZone = TimeZone.getTimeZone("UTC")

    private val dateFormats = listOf(
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
    )
}
