package app.episode

/** Sends one parse request and reads the parser's JSON answer. */
interface HttpFetcher {
    suspend fun fetch(url: String, headers: Map<String, String>): JieXiPlayResponse
}
