package app.util3

import app.search2.RuleSource
import com.pelrarix.bwandroidvideo.externalsource.title.TitleSourceDto

/** The stored form of a rule source: kind "rule" with its rule id and page url. */
fun toTitleSourceDto(source: RuleSource): TitleSourceDto =
    TitleSourceDto(kind = "rule", ruleId = source.ruleId, url = source.url)
