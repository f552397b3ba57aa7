/*
 * Wraps a single piece of text as a search ranking tag.
 */
package com.pelrarix.bwandroidvideo.core.model.search

data class SearchRankingTag(val text: String)
