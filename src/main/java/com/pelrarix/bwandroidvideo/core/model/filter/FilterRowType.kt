/*
 * Each filter row kind; FilterState keeps exactly one optional selection per constant.
 */
package com.pelrarix.bwandroidvideo.core.model.filter

enum class FilterRowType {
    CATEGORY,
    SORT,
    GENRE,
    REGION,
    LANGUAGE,
    YEAR,
}
