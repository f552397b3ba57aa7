package media.hls

/** Outcome of a playlist race: the parsed playlist ([PlaylistResult]) or a failure ([PlayerErrorResult]). */
abstract class RaceOutcome
