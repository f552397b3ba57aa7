package decoder

/** A NAL unit inside a sample: [offset] of its header byte and its [size] in bytes. */
data class NalUnit(val offset: Int, val size: Int)
