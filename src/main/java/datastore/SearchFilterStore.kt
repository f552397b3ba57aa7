package datastore

import android.content.Context
import javax.inject.Inject

/** Stored search filters, on the application context. The singleton component builds it (binding 117) for [catalog.SearchController]. */
class SearchFilterStore @Inject constructor(
    context: Context,
)
