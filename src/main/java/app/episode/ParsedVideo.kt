package app.episode

/** Result of resolve(): the real playUrl plus the headers to apply at playback. */
data class ParsedVideo(
    val url: String,            // real video address
    val headers: Map<String, String>, // headers for the final playback
)
