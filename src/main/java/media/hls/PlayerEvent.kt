package media.hls

/** What a fetch task reports to its listener: a response ([ResponseResult]) or a failure ([ErrorEvent]). */
abstract class PlayerEvent
