package app.errors2

import android.os.Handler

/**
 * Holds the [Handler] a delayed runnable was posted to, so a completion callback can take the
 * runnable back off it (DispatchLambda kind 25).
 */
class ErrorHandlerHolder(val handler: Handler)
