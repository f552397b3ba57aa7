package app.errors

import java.io.IOException

/**
 * Thrown by the service-origin interceptor when no origin has been adopted yet. An IOException,
 * so OkHttp hands it to the call as a failure.
 */
class NoServiceOriginException(message: String, val code: Int) : IOException(message)
