package consumers

/** Takes a client and the callback that its call completes. */
interface ResultConsumer {
    fun accept(client: Any?, completion: Any?)
}
