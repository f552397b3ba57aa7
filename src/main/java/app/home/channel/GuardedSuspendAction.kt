package app.home.channel

import app.util.keyed.SequencedKeyMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * 挂起操作执行器
 * 执行挂起函数，并在两个状态键匹配时回调
 *
 * @param mutex 要执行的挂起函数
 * @param guardA 状态键A
 * @param guardB 状态键B
 * @param onSuccess 成功回调，接收挂起函数的结果
 * @param onDone 完成回调（无论成功失败，状态匹配时都会调用，类似 finally）
 */

internal class GuardedSuspendAction(
    /** 要执行的挂起函数 */
    private val mutex: suspend () -> Any?,
    /** 状态键A */
    private val guardA: SequencedKeyMap,
    /** 状态键B */
    private val guardB: SequencedKeyMap,
    /** 成功回调 */
    private val onSuccess: (Any?) -> Unit,
    /** 完成回调（类比 finally） */
    private val onDone: () -> Unit
) {
    /**
     * 执行操作
     *
     * @param scope 协程作用域，用于检查是否被取消
     */
    suspend fun execute(scope: CoroutineScope) {
        // If the coroutine is cancelled, ensureActive throws, so onSuccess is skipped but the
        // finally block still runs.
        try {
            // 执行挂起函数
            val result = mutex()

            // 检查协程是否已取消
            scope.coroutineContext.ensureActive()

            // 状态匹配时回调结果
            if (guardA.removeIfMatches(guardB)) {
                onSuccess(result)
            }
        } finally {
            // 无论成功失败，状态匹配时都回调 onDone
            if (guardA.removeIfMatches(guardB)) {
                onDone()
            }
        }
    }
}
