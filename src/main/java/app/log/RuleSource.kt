package app.log

import com.pelrarix.bwandroidvideo.externalsource.engine.RuleDetail
import com.pelrarix.bwandroidvideo.externalsource.engine.RuleResolvedPlay
import com.pelrarix.bwandroidvideo.externalsource.engine.RuleSearchItem

/** A loaded rule: searches, gives details and resolves play addresses. */
interface RuleSource {
    suspend fun search(keyword: String, page: Int, category: Int): List<RuleSearchItem>

    suspend fun getDetail(id: String): RuleDetail

    suspend fun resolve(playUrl: String): RuleResolvedPlay
}
