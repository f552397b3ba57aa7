package resolver

import android.content.res.Resources

/**
 * Hands a screen's [resources] to the code that builds its texts; [kind] tells which screen made
 * it (5 the ranking page, 6 the membership page).
 */
class StringResolver(
    val resources: Resources,
    val kind: Int,
)
