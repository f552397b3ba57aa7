/*
 * Exposes the injected application Context through ContextSource.
 */
package app.playauth2

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ContextHolder @Inject constructor(@ApplicationContext override val context: Context) : ContextSource
