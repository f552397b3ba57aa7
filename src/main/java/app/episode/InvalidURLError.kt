package app.episode

/** A parse endpoint that is not a valid http(s) URL; it fails before any network I/O. */
class InvalidURLError(val url: String) : ApiError("invalid URL: $url")
