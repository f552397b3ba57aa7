/*
 * A player event carrying one completed fetch result.
 */
package media.hls

class ResponseResult(val response: FetchResult) : PlayerEvent()
