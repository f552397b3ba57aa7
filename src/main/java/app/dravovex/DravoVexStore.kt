package app.dravovex

import android.content.Context
import androidx.datastore.preferences.core.stringSetPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * 用户级广告隐藏位的本地持久化层。
 */
open class DravoVexStore @Inject constructor(@ApplicationContext val appContext: Context) {
    // userKey("user:<id>"/"guest") → 该用户命中的区域位集;读不到返回 null
    open suspend fun readHiddenPositions(userKey: String): Set<String>? =
        appContext.adUserPolicyDataStore.data
            .first()[stringSetPreferencesKey("hidden_$userKey")]

}
