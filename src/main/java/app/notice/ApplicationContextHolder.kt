/*
 * Holds the application Context that Hilt injects, for code that needs a Context outside an
 * activity.
 */
package app.notice

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ApplicationContextHolder @Inject constructor(
    @ApplicationContext val context: Context,
)
