package com.pelrarix.bwandroidvideo.externalsource.title

import app.log.RuleRegistry
import app.search2.ContextItem
import app.search2.IdContext
import app.search2.RuleSource
import app.search2.TitleContextCache
import app.util.Booleans
import com.pelrarix.bwandroidvideo.externalsource.engine.RuleSearchItem

/**
 * The video id a title stands under: a site source keeps its vod id, a rule source gets the
 * registry's stable item id for its url, and a title with no source an id from the title alone.
 * The title, poster and source are cached under that id, so lookups by id find the title again.
 */
fun titleKey(title: String, poster: String, source: ContextItem?, contexts: TitleContextCache, rules: RuleRegistry): Int {
    val id = when (source) {
        is IdContext -> source.id
        is RuleSource -> rules.registerItem(RuleSearchItem(title = title, href = source.url, pic = poster), source.ruleId)
        else -> Booleans.stableItemId("title", title)
    }
    if (source != null) {
        contexts.put(id, title, poster, source)
    }
    return id
}
