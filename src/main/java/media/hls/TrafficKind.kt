package media.hls

/** Which connection pool a request uses: media segments or control (playlists, keys, probes). */
enum class TrafficKind { MEDIA, CONTROL }
