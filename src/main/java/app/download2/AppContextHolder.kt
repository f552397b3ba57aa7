package app.download2

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Holds the application-scoped context, so it can outlive any single activity.
 */
class AppContextHolder @Inject constructor(
    @ApplicationContext val appContext: Context,
) : AppContextSource
