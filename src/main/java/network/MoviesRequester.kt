package network

import com.squareup.moshi.JsonAdapter

/**
 * A JSON request awaited through an OkHttp callback: [adapter] reads the response body into the
 * value the waiting coroutine resumes with.
 */
class MoviesRequester(val adapter: JsonAdapter<*>)
