package app.dravovex

import android.content.Context
import app.datastore.AppUtils

// 广告策略的 Preferences DataStore,键为 hidden_<userKey>
val Context.adUserPolicyDataStore by AppUtils.createPreferencesDataStore("ad_user_policy")
