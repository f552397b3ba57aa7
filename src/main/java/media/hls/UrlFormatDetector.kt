package media.hls

import app.dispatch.DispatchLambda

import com.att.player.ATTStage
import okhttp3.HttpUrl

// 识别流格式:返回 HLS(m3u8/m3u 后缀) / DIRECT(媒体后缀) / SNIFF(其它后缀需再嗅探)
internal object UrlFormatDetector {

  // 405 Method Not Allowed / 416 Range Not Satisfiable / 501 Not Implemented
  val fallbackStatusCodes = setOf(405, 416, 501)

  // 首包探测的字节数
  internal const val SINGLE_SEGMENT_BYTES = 1024L * 1024L

  fun detectFormat(url: HttpUrl): StreamType {
    // The last non-empty segment skips a trailing slash. A URL with no path gives "".
    val path = url.pathSegments.lastOrNull { it.isNotEmpty() } ?: ""
    val dot = path.lastIndexOf('.')
    // dot > 0, so a name like ".m3u8" has no extension and goes to SNIFF.
    val ext = if (dot > 0) path.substring(dot + 1).lowercase() else ""
    return when {
      ext in ContentSniffer.hlsExtensions -> StreamType.HLS
      ext in ContentSniffer.mediaExtensions -> StreamType.DIRECT
      else -> StreamType.SNIFF
    }
  }

  // 取首包字节做格式探测
  fun probe(
    url: HttpUrl,
    segmentFetcher: SegmentFetcher,
    onResult: (PlayerResult) -> Unit,
  ): CallController {
    // Probes from offset 0 using SINGLE_SEGMENT_BYTES (1 MiB = 1,048,576). The first bytes are
    // sniffed into a SourceResult or an ErrorResult2 (DispatchLambda kind 23).
    val range = ByteRange(0, SINGLE_SEGMENT_BYTES)
    val sniff = DispatchLambda(onResult, url, 23)
    return segmentFetcher.enqueueRequest(
      url = url,
      byteRange = range,
      priority = Priority.HIGH,
      traffic = TrafficKind.MEDIA,
      stage = ATTStage.PROBE,
      callback = { event -> sniff(event) },
    )
  }
}

internal typealias ProbeScheduler = UrlFormatDetector
