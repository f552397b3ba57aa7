package app.episode

/** Every parse endpoint failed; [errors] holds one failure per endpoint tried. */
data class AllEndpointsFailed(val errors: List<Throwable>) : ApiError("all endpoints failed")
