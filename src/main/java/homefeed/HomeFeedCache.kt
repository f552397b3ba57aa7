package homefeed

import android.content.Context
import javax.inject.Inject

/** Cached home feed, on the application context. The singleton component builds it (binding 163) for [HomeFeedController]. */
class HomeFeedCache @Inject constructor(
    context: Context,
)
