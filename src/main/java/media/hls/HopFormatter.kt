package media.hls

/**
 * Formats one hop of a redirect chain for the probe log as "status url", e.g.
 * "302 https://a.example/v.m3u8"; the URL loses its query, fragment and credentials, and a missing
 * status or URL prints as "-". [kind] 0 is this form, the only one in use.
 */
class HopFormatter(private val kind: Int) : (RequestHop) -> CharSequence {
    override fun invoke(hop: RequestHop): CharSequence {
        val url = hop.url?.newBuilder()?.query(null)?.fragment(null)?.username("")?.password("")?.build()
        return "${hop.status ?: "-"} ${url ?: "-"}"
    }
}
