package app.cache.remote

/**
 * A script failed to evaluate in QuickJS; the message is the engine's.
 */
class JsError(message: String) : RuntimeException(message)
