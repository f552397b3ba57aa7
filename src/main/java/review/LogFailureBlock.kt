/*
 * Wraps a suspending block in a Result and logs any failure with the tag.
 */
package review

import android.util.Log

suspend fun <T> runCatchingLogger(
    tag: String,
    block: suspend () -> T,
): Result<T> = runCatching { block() }.onFailure { error ->
    Log.w("ReviewRepository", "$tag 失败: ${error.message}")
}
