/*
 * Wraps a synchronous provider and a suspending consumer so one run call fetches, conditionally
 * forwards and returns.
 */
package app.session2

/**
 * 调用 [provider] 取值；取到的原始串非空白时交给 [action] 处理，最后返回取到的值。
 */
internal class TokenRefresher(
    private val provider: () -> Raw,
    private val action: suspend (String) -> Unit,
) {
    suspend fun run(): Raw {
        val raw = provider()
        raw.text?.takeIf { it.isNotBlank() }?.let { action(it) }
        return raw
    }
}
