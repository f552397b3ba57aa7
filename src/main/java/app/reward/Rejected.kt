package app.reward

/** Report was rejected with [message]. */
data class Rejected(val message: String) : DeliveryResult
