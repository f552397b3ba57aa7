package media.hls

import java.io.IOException

/** The direct file's total length changed between requests. */
internal class SourceChangedException(message: String) : IOException(message)

/** A direct chunk came back with another size than its range asked for. */
internal class ChunkSizeMismatchException(val actual: Long, val expected: Long) :
    IOException("分片长度 $actual B,应为 $expected B")
