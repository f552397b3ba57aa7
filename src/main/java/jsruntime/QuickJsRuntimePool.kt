package jsruntime

import android.content.Context

/**
 * The rule engine's script reader: called with an asset path (for example
 * `externalsource/rules/rule_x.js`), it returns that asset's text. [slot] is the number R8 gave
 * this function in its lambda group; it selects nothing else here.
 */
class QuickJsRuntimePool(private val context: Context, val slot: Int) : (String) -> String {
    override fun invoke(path: String): String =
        context.assets.open(path).bufferedReader().use { it.readText() }
}
