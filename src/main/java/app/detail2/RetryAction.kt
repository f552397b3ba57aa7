/*
 * Invoking it reloads the owner page's content, for use as a callback.
 */
package app.detail2

/**
 * 接口回调助手 — 替换lambda.
 */
class RetryAction(
    private val owner: DetailTabPage,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        owner.loadContent()
    }
}
