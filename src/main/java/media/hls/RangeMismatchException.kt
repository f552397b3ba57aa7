/*
 * IOException raised when a range response's body length differs from the requested offset and
 * length.
 */
package media.hls

import java.io.IOException

internal class RangeMismatchException(bodyLength: Long, requested: ByteRange) :
    IOException("Range 响应长度不符(body $bodyLength,请求 ${requested.offset}+${requested.length})")
