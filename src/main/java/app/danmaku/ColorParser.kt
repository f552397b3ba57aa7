/*
 * Parses color strings from hex or rgb()/rgba() notation and reads four comma-separated numbers
 * into a Rect. Bad input gives null or an empty array rather than an exception.
 */
package app.danmaku

import android.graphics.Color
import android.graphics.Rect

/** 顏色解析工具。 */
internal object ColorParser {
  /**
   * runCatching turns any parse error into null, such as Color.parseColor rejecting a hex length
   * it does not accept.
   */
  fun parseColor(raw: String): Int? = runCatching {
    val value = raw.trim()
    when {
      value.startsWith("#") -> Color.parseColor(expandShortHex(value))
      value.startsWith("rgb") -> parseRgb(value)
      else -> null
    }
  }.getOrNull()

  fun parseColors(raw: String?): IntArray {
    if (raw.isNullOrBlank()) return intArrayOf()
    // If any hex token appears, only the hex tokens are used: "#abc,#ff0000" yields two colors and
    // the comma split is skipped.
    val ansiMatches = hexColorPattern.findAll(raw).map { it.value }.toList()
    val candidates = if (ansiMatches.isNotEmpty()) ansiMatches else raw.split(',')
    return candidates
      .mapNotNull { parseColor(it.trim()) }
      .toIntArray()
  }

  fun parseColorsOrDefault(raw: String?): IntArray {
    val parsed = parseColors(raw)
    return if (parsed.isEmpty()) intArrayOf(Color.WHITE) else parsed
  }

  fun parseRect(raw: String?): Rect? {
    if (raw.isNullOrBlank()) return null
    val numbers = raw.split(',').mapNotNull { it.trim().toFloatOrNull() }
    if (numbers.size != 4) return null
    // The input order is top, right, bottom, left: "1,2,3,4" becomes Rect(left=4, top=1, right=2,
    // bottom=3), with fractions truncated.
    return Rect(numbers[3].toInt(), numbers[0].toInt(), numbers[1].toInt(), numbers[2].toInt())
  }

  private val rgbaPattern = Regex("rgba?\\([^)]*\\)")

  private val numberPattern = Regex("[0-9]*\\.?[0-9]+")

  private val hexColorPattern = Regex("#[0-9A-Fa-f]{3,8}")

  private fun expandShortHex(value: String): String {
    val hex = value
    if (hex.length != 4) return hex
    // Doubles each digit of a three-digit form: "#f80" becomes "#ff8800".
    return "#${hex[1]}${hex[1]}${hex[2]}${hex[2]}${hex[3]}${hex[3]}"
  }

  private fun parseRgb(raw: String): Int? {
    val numbers = numberPattern.findAll(raw).map { it.value }.toList()
    if (numbers.size < 3) return null
    // Channels are truncated and clamped to 0..255; minus signs are not matched, so "-5" is read
    // as 5.
    val red = numbers[0].toFloat().toInt().coerceIn(0, 255)
    val green = numbers[1].toFloat().toInt().coerceIn(0, 255)
    val blue = numbers[2].toFloat().toInt().coerceIn(0, 255)
    // A fourth number is an alpha from 0 to 1: "rgba(255,0,0,0.5)" gives alpha 127.
    val alpha = if (numbers.size >= 4) (numbers[3].toFloat() * 255f).toInt().coerceIn(0, 255) else 255
    return Color.argb(alpha, red, green, blue)
  }
}
