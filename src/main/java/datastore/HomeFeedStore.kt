package datastore

import android.content.Context
import javax.inject.Inject

/** Stored home feed state, on the application context. The singleton component builds it (binding 162) for [homefeed.HomeFeedController]. */
class HomeFeedStore @Inject constructor(
    context: Context,
)
