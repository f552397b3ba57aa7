package app.signal

import android.os.Handler
import java.util.concurrent.Executor

/** Runs each task on the handler's thread; kind is the id the caller builds it with. */
class Signal2(private val handler: Handler, val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
