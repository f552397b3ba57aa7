package media.hls

// 一路变体流:地址、码率、编码与分辨率
internal data class Variant(
  val uri: String,
  val bandwidth: Long,
  val codecs: String?,
  val resolution: String?,
)
