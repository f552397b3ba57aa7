package app.sharepost

/**
 * Callback for the share side panel; [action] selects the handler.
 */
internal class DialogCallback(private val host: ShareSidePanelDialog, private val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> host.setPosterLoaded(false)
            else -> host.let {
                // Dismisses only while showing; runCatching drops any exception that dismiss
                // throws.
                if (it.isShowing) {
                    runCatching { it.dismiss() }
                }
            }
        }
    }
}
