package media.hls

/** Outcome of opening a source: its kind and first response ([SourceResult]) or a failure ([ErrorResult2]). */
abstract class PlayerResult
