package app.episode

/**
 * Only encryption 1 changes the outcome, and it stops every remaining endpoint.
 */
data class JieXiPlayResponse(
    val code: String,          // required; anything other than "200" is a failure
    val url: String?,          // if code=="200", absent/empty = fail
    val encryption: Int?,      // only 1 = terminal error, any other value ignored
)
