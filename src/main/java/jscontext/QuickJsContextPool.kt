package jscontext

import android.content.Context

/**
 * The rule engine's catalog lister: called with no argument, it returns the file names under the
 * `externalsource/rules` asset folder (empty when the folder is absent). [slot] is the number R8
 * gave this function in its lambda group; it selects nothing else here.
 */
class QuickJsContextPool(private val context: Context, val slot: Int) : () -> List<String> {
    override fun invoke(): List<String> =
        context.assets.list("externalsource/rules")?.toList().orEmpty()
}
