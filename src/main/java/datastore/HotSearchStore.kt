package datastore

import android.content.Context
import javax.inject.Inject

/** Stored hot searches, on the application context. The singleton component builds it (binding 188) for [catalog.HotSearchController]. */
class HotSearchStore @Inject constructor(
    context: Context,
)
