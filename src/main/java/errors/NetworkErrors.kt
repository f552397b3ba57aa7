package errors

import java.io.IOException

/** Whether this failure is a network failure: an IOException, or one as its direct cause. */
fun Throwable.isNetworkError(): Boolean = this is IOException || cause is IOException
