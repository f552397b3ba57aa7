/*
 * Classifies a peeked response body by its leading bytes, maps that class to a diagnostic message,
 * and renders a printable byte preview. The extension sets are the lists URL format detection
 * checks against.
 */
package media.hls

// 判定响应体内容类型:HTML 错误页 / JSON / M3U8 / 直接媒体字节
internal object ContentSniffer {

  fun sniffKind(peek: ByteArray): ContentKind {
    // 跳过 UTF-8 BOM 后空白
    var start = 0
    if (peek.size >= 3 && peek[0] == 0xEF.toByte() && peek[1] == 0xBB.toByte() && peek[2] == 0xBF.toByte()) start = 3
    while (start < peek.size &&
      (peek[start] == ' '.code.toByte() || peek[start] == '\n'.code.toByte() ||
       peek[start] == '\r'.code.toByte() || peek[start] == '\t'.code.toByte())) start++
    if (start >= peek.size) return ContentKind.EMPTY
    // ISO-8859-1 maps every byte to exactly one char, so head[0] is the first non-blank byte; at
    // most 32 bytes are decoded.
    val head = String(peek, start, minOf(32, peek.size - start), Charsets.ISO_8859_1)
    val lower = head.lowercase()
    return when {
      // The playlist marker is matched case-sensitively on head, while HTML tags are matched on
      // the lowercased copy, so "<HTML" is HTML but "#extm3u" falls through to MEDIA.
      head.startsWith("#EXTM3U") -> ContentKind.M3U8
      HTML_TAGS.any { lower.startsWith(it) } -> ContentKind.HTML
      head[0] == '{' || head[0] == '[' -> ContentKind.JSON
      else -> ContentKind.MEDIA
    }
  }

  fun describeKind(kind: ContentKind): String? = when (kind) {
    ContentKind.HTML -> "服务器返回 HTML 页面(疑似链接失效 / 防盗链拦截)"
    ContentKind.JSON -> "服务器返回 JSON(非媒体数据)"
    ContentKind.EMPTY -> "服务器返回空内容"
    else -> null
  }

  // 取头部至多 64 字节的可打印 ASCII 预览(诊断用)
  fun previewBytes(bytes: ByteArray): String {
    val sb = StringBuilder()
    for (i in 0 until minOf(64, bytes.size)) {
      val b = bytes[i].toInt() and 0xFF
      sb.append(if (b in 0x20..0x7E) b.toChar() else '.')
    }
    return sb.toString()
  }

  private val HTML_TAGS = listOf("<!doctype", "<html", "<head", "<body", "<pre", "<?xml", "<div", "<script")
  val hlsExtensions = setOf("m3u8", "m3u")
  val mediaExtensions = setOf("mp4", "m4v", "mov", "flv", "mkv")
}
