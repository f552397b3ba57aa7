package app.caltelix

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** 持有 [Context]（由 Hilt 提供的 Application Context）。 */
open class ContextHolder @Inject constructor(
    @ApplicationContext val context: Context
)
