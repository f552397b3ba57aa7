/*
 * Adapts SkipIntroDialog.applyDuration to an (Int) -> Unit callback; every kind calls it, and the
 * passed value is not forwarded.
 */
package app.player.skip

internal class DialogCallback(
    private val dialog: SkipIntroDialog,
    private val kind: Int,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        when (kind) {
            0 -> dialog.applyDuration()
            else -> dialog.applyDuration()
        }
    }
}
