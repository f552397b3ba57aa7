/*
 * Gives each call the Random stored in a thread-local holder for the current thread.
 */
package random.source

import app.util.DefaultValueThreadLocal
import java.util.Random

class ThreadLocalRandomSource : RandomSource() {
    // 每个线程各自持有一个 Random
    private val randomHolder = DefaultValueThreadLocal(2)

    override fun random(): Random = randomHolder.get() as Random
}
