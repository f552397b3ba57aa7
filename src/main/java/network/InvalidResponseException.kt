package network

import java.io.IOException

/** A response that was not successful, had no body, or whose body read as null. */
object InvalidResponseException : IOException("Invalid response") {
    private fun readResolve(): Any = InvalidResponseException
}
