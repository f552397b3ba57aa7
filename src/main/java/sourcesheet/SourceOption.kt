package sourcesheet

/** One row of the source sheet: the source name and how many episodes it has. */
data class SourceOption(val name: String, val episodeCount: Int)
