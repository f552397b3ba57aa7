package media.hls

// 一路变体流:码率、地址、编码与分辨率
data class StreamVariant(
  val bandwidth: Long,
  val uri: String,
  val codecs: String?,
  val resolution: String?,
)
