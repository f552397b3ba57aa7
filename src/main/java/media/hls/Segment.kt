package media.hls

/** A unit handed to a segment buffer: a chunk of bytes ([ByteResult]) or the end marker ([EndOfStream]). */
abstract class Segment
