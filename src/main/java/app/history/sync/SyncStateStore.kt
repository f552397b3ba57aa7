package app.history.sync

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * 持有应用 Context，供访问历史同步 DataStore。
 */
class SyncStateStore @Inject constructor(
    @ApplicationContext val context: Context,
)
