/*
 * Persists the whole pending reward report list as one JSON string in private shared preferences,
 * replacing it on each store and decoding it on each load.
 */
package app.reward

import android.content.Context
import android.content.SharedPreferences
import com.pelrarix.bwandroidvideo.core.model.taskcenter.RewardReport
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class PendingReportStorage @Inject constructor(
    @ApplicationContext context: Context,
    moshi: Moshi
) : ReportStorage {
    private val preferences: SharedPreferences = context.getSharedPreferences(
        "reward_report_pending",
        Context.MODE_PRIVATE
    )
    /**
     * Generic element types are erased at runtime, so the adapter is built from an explicit List
     * of RewardReport type.
     */
    private val reportAdapter: JsonAdapter<List<RewardReport>> = moshi.adapter<List<RewardReport>>(
        Types.newParameterizedType(List::class.java, RewardReport::class.java)
    )

    override fun load(): List<RewardReport> {
        // A missing key yields an empty queue.
        val json = preferences.getString("reports", null) ?: return emptyList()
        return reportAdapter.fromJson(json).orEmpty()
    }

    override fun storeReports(reports: List<RewardReport>) {
        // apply updates memory immediately and writes to disk in the background.
        preferences.edit().putString("reports", reportAdapter.toJson(reports)).apply()
    }
}
